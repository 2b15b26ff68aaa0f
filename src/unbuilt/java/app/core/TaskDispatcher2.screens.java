// The app screens' and libraries' parts of the R8-merged class TaskDispatcher2 (billing
// acknowledge and checkout callbacks, the onboarding and progress callbacks, Firebase transport
// and components): they go back into TaskDispatcher2 when their callers come in. Its run() kinds
// 15 (the reinstall check's completion step) and 23 (the local prices' save) and its subscribe
// default (the translation practice's answer language) stand in TaskDispatcher2.java. Out of the build.
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Trace;
import android.util.Log;

import androidx.work.WorkerParameters;
import androidx.work.rxjava3.RxWorker;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.internal.AcknowledgeWrapper;
import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.ServerModelsKt;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Shared callback object for many interfaces: kind picks the branch, and payload and extra hold
 * the two captured values whose types each branch casts them to. A wrong kind or mismatched pair
 * fails with a ClassCastException only when the callback fires.
 */
public final class TaskDispatcher2 implements AcknowledgePurchaseResponseListener, DeferredAction, ValueTransformer, CompletionSource, ResultMapper2, CancelListener, EventHandler, SingleSubscriber, ComponentCreator, DownloadListener, WorkTask, ValueProvider {
    /**
     * Every interface method reads the same kind, so one instance answers whichever callback it
     * was registered for. The branch each method picks depends only on this value.
     */
    public final int kind;
    /**
     * Second captured value. The constructor fills it from its third argument.
     */
    public final Object extra;
    /**
     * First captured value. The constructor fills it from its first argument.
     */
    public final Object payload;

    /**
     * Argument order differs from field order: the first argument becomes payload and the third
     * becomes extra.
     */
    public TaskDispatcher2(Object obj, int i, Object obj2) {
        // Nothing here is checked. A kind paired with values of the wrong types fails later, in
        // the callback that casts them.
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    @Override // app.core.ValueProvider
    public Object get() {
        int i = this.kind;
        Object obj = this.extra;
        TaskContext taskContext = (TaskContext) this.payload;
        // Kind 24 deletes events by id; every other kind treats extra as a map of name to count
        // and records each entry as dropped.
        switch (i) {
            case 24:
                Iterable iterable = (Iterable) obj;
                // The event store is reached through the task context and cast to the repository
                // that knows how to build the id list.
                EventRepository eventRepository = (EventRepository) taskContext.eventStore;
                eventRepository.getClass();
                // An empty iterable would build "IN ()" and fail as SQL, so nothing is deleted in
                // that case.
                if (iterable.iterator().hasNext()) {
                    // The id list is joined into the SQL text instead of being bound as arguments.
                    // The statement is compiled and run at once, and no count of deleted rows is
                    // kept.
                    eventRepository.getDatabase().compileStatement("DELETE FROM events WHERE _id in ".concat(EventRepository.toIdList(iterable))).execute();
                    return null;
                }
                return null;
            default:
                // The map's keys must be Strings and its values Integers. Each entry makes one
                // recordDropped call with the INVALID_PAYLOD reason.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) obj).entrySet()) {
                    ((EventRepository) taskContext.metricsStore).recordDropped(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Loads up to loadBatchSize events, starting with the query's own category, then attaches
     * stored metadata to each loaded event.
     */
    @Override // app.core.ResultMapper2
    public Object apply(Object obj) {
        EventRepository eventRepository = (EventRepository) this.payload;
        EventQuery eventQuery = (EventQuery) this.extra;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        RepositoryConfig repositoryConfig = eventRepository.config;
        // The first load uses the query's own category with the full batch size, so that category
        // always gets the first share.
        ArrayList events = eventRepository.loadEvents(database, eventQuery, repositoryConfig.loadBatchSize);
        // Other categories only fill the room left. For example, a batch size of 100 with 70
        // events already loaded asks the next category for 30, and the loop stops once nothing is
        // left.
        for (EventCategory category : EventCategory.values()) {
            // The query's own category is skipped here because it was already loaded above.
            if (category != eventQuery.category) {
                int size = repositoryConfig.loadBatchSize - events.size();
                if (size > 0) {
                    events.addAll(eventRepository.loadEvents(database, eventQuery.withCategory(category), size));
                } else {
                    break;
                }
            }
        }
        HashMap hashMap = new HashMap();
        // Builds the id list inline. If no events were loaded this becomes "event_id IN ()", which
        // the query receives unchanged.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((EventEntry) events.get(i)).id);
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // The id list is part of the selection text, so no selection arguments are passed.
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                // Column 0 is event_id, following the projection order. Columns 1 and 2 are name
                // and value.
                long j = query.getLong(0);
                // Metadata rows are grouped by event id, and duplicate name and value pairs
                // collapse in the set.
                Set set = (Set) hashMap.get(j);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(j, set);
                }
                set.add(new MetadataPair(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            query.close();
        }
        // Entries are replaced in place through the iterator, so the result keeps its load order
        // and events without metadata stay as they were.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            EventEntry eventEntry = (EventEntry) listIterator.next();
            long id = eventEntry.id;
            if (hashMap.containsKey(id)) {
                // The event's existing data is copied into a builder, so stored metadata is added
                // on top of what the event already carries.
                MetadataBuilder builder = eventEntry.data.toBuilder();
                for (MetadataPair metadataPair : (Set<MetadataPair>) hashMap.get(id)) {
                    builder.addMetadata(metadataPair.name, metadataPair.value);
                }
                // A new EventEntry with the same id and query replaces the old one in the list.
                // The old entry object is not changed.
                listIterator.set(new EventEntry(id, eventEntry.query, builder.build()));
            }
        }
        return events;
    }

    @Override // app.core.ValueTransformer
    public Object transform(FutureCompleter completer) {
        try {
            int i = this.kind;
            DirectRunExecutor directExecutor = DirectRunExecutor.INSTANCE;
            Object obj = this.extra;
            Object obj2 = this.payload;
            // Each branch completes the future asynchronously and returns a label for it.
            switch (i) {
                case 9:
                    Executor executor = (Executor) obj2;
                    ForegroundTask foregroundTask = (ForegroundTask) obj;
                    // The flag is flipped when the future is cancelled, so the queued task can see
                    // the cancellation before it does its work.
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    CancellationFlag cancellationFlag = new CancellationFlag(atomicBoolean, 0);
                    ProgressListener progressListener = completer.cancellationFuture;
                    if (progressListener != null) {
                        // The listener runs on the direct executor, so the flag changes on
                        // whatever thread cancels.
                        progressListener.addListener(cancellationFlag, directExecutor);
                    }
                    // This call returns right after the work is queued, before the foreground task
                    // has run, so the label is returned at once.
                    executor.execute(new com.appsflyer.internal.e(atomicBoolean, completer, foregroundTask, 9));
                    return "setForegroundAsync";
                case 20:
                    BaseWorker worker = (RxWorker) obj2;
                    DeferredSingle single = (DeferredSingle) obj;
                    WorkerParameters workerParameters = worker.workerParams;
                    TaskScheduler scheduler = SchedulerHooks.defaultScheduler;
                    // Subscribes on the worker's executor and delivers results into the completer
                    // through the adapter.
                    DeferredSingle scheduledSingle = single.subscribeOn(new FutureAdapter(0, workerParameters.c));
                    WorkerScope workerScope = (WorkerScope) workerParameters.d.token;
                    FutureAdapter futureAdapter = new FutureAdapter(0, workerScope);
                    SingleObserverAdapter observerAdapter = new SingleObserverAdapter(11, completer);
                    // A NullPointerException from subscribe is rethrown as it is. Any other
                    // non-fatal throwable is wrapped in a new NullPointerException, with the
                    // original kept as its cause.
                    try {
                        scheduledSingle.subscribe(new FutureObserver(observerAdapter, futureAdapter));
                        return "converted single to future";
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable th) {
                        ErrorUtils.throwIfFatal(th);
                        NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                        nullPointerException.initCause(th);
                        throw nullPointerException;
                    }
                default:
                    // Same pattern as kind 9, but a Function0 is queued and Unit is returned in
                    // place of a text label.
                    Executor executor3 = (Executor) obj2;
                    Function0 function0 = (Function0) obj;
                    AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
                    CancellationFlag cancellationFlag2 = new CancellationFlag(atomicBoolean2, 1);
                    ProgressListener progressListener2 = completer.cancellationFuture;
                    if (progressListener2 != null) {
                        progressListener2.addListener(cancellationFlag2, directExecutor);
                    }
                    executor3.execute(new com.appsflyer.internal.e(atomicBoolean2, completer, function0, 17));
                    return Unit.INSTANCE;
            }
        } catch (Throwable th2) {
            // The outer catch rethrows unchanged, so any exception from the branches reaches the
            // caller as it is.
            throw th2;
        }
    }

    @Override // app.core.CompletionSource
    public void subscribe(CompletionEmitter emitter) {
        // The payload is the caller's context and the extra is the suspending action that
        // completes the emitter.
        CoroutineContext coroutineContext = (CoroutineContext) this.payload;
        SuspendAction action = (SuspendAction) this.extra;
        IoDispatcher ioDispatcher = DispatcherRegistry.ioDispatcher;
        ioDispatcher.getClass();
        // Runs the action on the IO dispatcher combined with the caller's context. Disposing the
        // emitter cancels the job.
        CoroutineContext context = kotlin.coroutines.e.c(ioDispatcher, coroutineContext);
        // With ATOMIC start, the block runs even if the job is cancelled before it starts.
        StartMode startMode = StartMode.ATOMIC;
        CompletableBlock block = new CompletableBlock(action, emitter, null, 9);
        // The job is launched in the global scope, so no caller's scope owns it. Only the
        // emitter's cancellable set below can cancel it.
        LaunchedJob job = CoroutineUtils2.launch(GlobalCoroutineScope.INSTANCE, context, startMode, block);
        JobDisposable disposable = new JobDisposable(job);
        CancellationHelper.setCancellable(emitter, new CancellableWrapper(disposable));
    }

    @Override
    public void onFileReady(File file) {
        // The download task and its request come from the two captured values. The file comes from
        // the callback.
        DownloadTask downloadTask = (DownloadTask) this.payload;
        // Request and file are stored before the completion callback runs, so the callback sees
        // both.
        downloadTask.request = (DownloadRequest) this.extra;
        downloadTask.file = file;
        Runnable runnable = downloadTask.onComplete;
        // A null onComplete means the request and the file are only stored, and nothing else is
        // notified.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void subscribe(LanguageCallback callback) {
        int i = this.kind;
        boolean hasDispatcher = true;
        Object obj = this.extra;
        Object obj2 = this.payload;
        switch (i) {
            case 19:
                CoroutineContext coroutineContext = (CoroutineContext) obj2;
                CoroutineAction action = (CoroutineAction) obj;
                // If the folded context carries no dispatcher, the default dispatcher is added so
                // the coroutine always has one.
                CoroutineContext context = ContextFolding.foldContexts(kotlin.coroutines.g.d, coroutineContext, true);
                DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                if (context != defaultDispatcher && context.get(kotlin.coroutines.d.a) == null) {
                    hasDispatcher = false;
                }
                if (!hasDispatcher) {
                    // plus keeps the context's existing elements and adds the default dispatcher
                    // next to them.
                    context = context.plus(defaultDispatcher);
                }
                CoroutineBase coroutine = new SingleEmitterCoroutine(context, callback);
                JobDisposable disposable = new JobDisposable(coroutine);
                // The cancellable is set before the coroutine starts, so a dispose call that
                // arrives early still cancels it.
                CancellationHelper.setCancellable(callback, new CancellableWrapper(disposable));
                // start is the last step, after the cancellable is already attached to the
                // callback.
                coroutine.start(StartMode.DEFAULT, coroutine, action);
                return;
            // The default kind (22, the answer's language by ML Kit) stands in TaskDispatcher2.java.
        }
    }

    /**
     * Passes the event to the first handler and then the second. If the first one throws, the
     * second is never called.
     */
    @Override // app.core.EventHandler
    public void handle(EventPayload event) {
        EventHandler first = (EventHandler) this.payload;
        EventHandler second = (EventHandler) this.extra;
        first.handle(event);
        second.handle(event);
    }

    /**
     * Starts the event sender at most once, only when both the fetched setting and the feature
     * gate allow it. Classes that crashed before are skipped, and new throwables are reported
     * instead of propagating.
     */
    public void startIfEnabled() {
        FetchedSettings settings = (FetchedSettings) this.payload;
        String str = (String) this.extra;
        // A class or object already in crashingObjects counts as disabled. Here that makes the
        // whole method do nothing.
        Set set = CrashShield.crashingObjects;
        if (!set.contains(EventSender.class)) {
            try {
                // A null settings object counts as disabled.
                boolean featureEnabled = settings != null && settings.featureEnabled;
                SdkConfig sdkConfig = SdkConfig.instance;
                FeatureGate featureGate = FeatureGate.instance;
                boolean gateOpen;
                if (!set.contains(FeatureGate.class)) {
                    try {
                        FeatureGate.instance.ensureLoaded();
                        gateOpen = FeatureGate.flag.isEnabled();
                    } catch (Throwable th) {
                        // A failure while the gate loads is handed to the shield and closes the
                        // gate for this call.
                        CrashShield.handleThrowable(FeatureGate.class, th);
                        gateOpen = false;
                    }
                } else {
                    gateOpen = false;
                }
                if (featureEnabled && gateOpen) {
                    EventSender sender = EventSender.instance;
                    // This check is made against the sender instance, while the outer check is
                    // made against the EventSender class.
                    if (!CrashShield.crashingObjects.contains(sender)) {
                        try {
                            // The started flag is set before the send task is queued, so later
                            // calls do nothing even if the queueing fails.
                            if (!EventSender.started) {
                                EventSender.started = true;
                                // The extra string is the only value passed to the send task.
                                SdkConfig.getExecutor().execute(new SendTask(str, 0));
                            }
                        } catch (Throwable th) {
                            CrashShield.handleThrowable(sender, th);
                        }
                    }
                }
            } catch (Throwable th) {
                CrashShield.handleThrowable(EventSender.class, th);
            }
        }
    }

    @Override
    public Object create(FlowContext container) {
        int i = this.kind;
        Object obj = this.extra;
        // The payload string serves as the trace section name in kind 3 and as the library name in
        // the default branch.
        String str = (String) this.payload;
        switch (i) {
            case 3:
                HolderPlaceholder holderPlaceholder = (HolderPlaceholder) obj;
                try {
                    // The trace section is always closed, even when the factory throws.
                    Trace.beginSection(str);
                    return holderPlaceholder.factory.create(container);
                } finally {
                    Trace.endSection();
                }
            default:
                // The container must provide a Context, because the package manager and the
                // application info are read from it.
                VersionProvider versionProvider = (VersionProvider) obj;
                // Branches on the provider's kind: 24 gives the target SDK, 25 the minimum SDK, 26
                // the device form factor, and any other value the installer package. When no value
                // is found the string stays empty.
                Context context = (Context) container.get(Context.class);
                int i2 = versionProvider.kind;
                String str2 = "";
                switch (i2) {
                    case 24:
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // Example: an app targeting SDK 34 yields "34". A null ApplicationInfo
                            // leaves the empty string.
                            str2 = String.valueOf(applicationInfo.targetSdkVersion);
                            break;
                        }
                        break;
                    case 25:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            str2 = String.valueOf(applicationInfo2.minSdkVersion);
                            break;
                        }
                        break;
                    case 26:
                        // The checks run in order tv, watch, auto, embedded, and the first match
                        // wins. A phone gets an empty string.
                        if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            if (!context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                if (!context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                        str2 = "embedded";
                                        break;
                                    }
                                } else {
                                    str2 = "auto";
                                    break;
                                }
                            } else {
                                str2 = "watch";
                                break;
                            }
                        } else {
                            str2 = "tv";
                            break;
                        }
                        break;
                    default:
                        // A null installer name leaves the empty string.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            str2 = FirebaseCommonRegistrar.a(installerPackageName);
                            break;
                        }
                        break;
                }
                // The payload string is paired with the value derived above, which may be empty.
                return new LibraryVersion(str, str2);
        }
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                AcknowledgeWrapper.g((AcknowledgeWrapper) obj2, billingResult, (Purchase) obj);
                return;
            default:
                BillingManager billingManager = (BillingManager) obj2;
                LanguageCallback callback = (LanguageCallback) obj;
                // getClass here only forces a null check, so a null billingResult throws before
                // the manager is called.
                billingResult.getClass();
                ValueProvider2 valueProvider2 = new ValueProvider2(18);
                billingManager.getClass();
                // The manager gets the callback, the result, a new provider and the label "Ack
                // purchase" in one call.
                BillingManager.handleResult(callback, billingResult, valueProvider2, "Ack purchase");
                return;
        }
    }

    @Override // app.core.CancelListener
    public void onCancel() {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.payload;
        switch (i) {
            case 4:
                Animator animator = (Animator) obj2;
                androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) obj;
                // Ends the animator immediately when the operation is cancelled.
                animator.end();
                if (androidx.fragment.app.u.H(2)) {
                    // The log line is written only when that check passes. The animator ends in
                    // either case.
                    Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                    return;
                }
                return;
            default:
                // Default kind: the payload is the operation to cancel and the extra is the action
                // to run afterwards.
                CancellableOperation cancellableOperation = (CancellableOperation) obj2;
                FinishAction finishAction = (FinishAction) obj;
                // The operation is cancelled before the finish action runs.
                cancellableOperation.cancel();
                finishAction.run();
                return;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.payload;
        switch (i) {
            case 1:
                ListHolder listHolder = (ListHolder) obj2;
                ArrayList arrayList = (ArrayList) obj;
                // The list is stored under the key that is current when this runs, not the key
                // from when the task was created.
                listHolder.cache.put(listHolder.currentKey, arrayList);
                return;
            case 11:
                PresenterTask presenterTask = (PresenterTask) obj2;
                LanguageLevel languageLevel = (LanguageLevel) obj;
                // The words come from the state as it is read here, so a change made between the
                // read and the write would be replaced.
                MutableState state = presenterTask.state;
                LanguageLevelState languageLevelState = (LanguageLevelState) state.getValue();
                // Only the level changes and the words are kept; if there is no state yet, it
                // stays null.
                state.setValue(languageLevelState != null ? new LanguageLevelState(languageLevelState.words, languageLevel) : null);
                return;
            case 14:
                String str = (String) obj2;
                CheckoutCallback checkoutCallback = (CheckoutCallback) obj;
                // The order id is logged before the event is tracked and the cancellation is
                // registered.
                AppLogger2.instance.log(HashUtil.wrap(']', "[REG_CHECKOUT_COMPLETE], register cancellation for orderId [", str));
                ((EventTracker) checkoutCallback.eventTracker).track(CheckoutEvent.cancellationEvent);
                ((BillingOrderRepository) checkoutCallback.orderRepository).registerCancellation(str);
                return;
            case 18:
                BasePresenter basePresenter = (BasePresenter) obj2;
                Function0 function0 = (Function0) obj;
                // The action runs only while a view is attached; otherwise it is dropped.
                if (basePresenter.view != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 26:
                ProgressPresenter progressPresenter = (ProgressPresenter) obj2;
                Pair pair = (Pair) obj;
                StatsTracker statsTracker = progressPresenter.statsTracker;
                Object first = pair.getFirst();
                // Both pair values must be non-null numbers.
                first.getClass();
                // Example: the pair (12, 3) sends sentences_trained_count 12 and
                // sentences_trained_extra_count 3.
                int intValue = ((Number) first).intValue();
                Object second = pair.getSecond();
                second.getClass();
                int intValue2 = ((Number) second).intValue();
                statsTracker.getClass();
                statsTracker.trackSentences(MapUtil.mapOf(new Pair[]{new Pair("sentences_trained_count", Integer.valueOf(intValue)), new Pair("sentences_trained_extra_count", Integer.valueOf(intValue2))}));
                return;
            default:
                ProgressPresenter progressPresenter2 = (ProgressPresenter) obj2;
                Integer num = (Integer) obj;
                // Default kind: only the third argument carries a value, and the first two are
                // passed as null.
                progressPresenter2.statsTracker.trackResult(null, null, num);
                return;
        }
    }
}
