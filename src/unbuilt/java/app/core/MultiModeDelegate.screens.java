// The other roles of the R8-merged class MultiModeDelegate (animations, insets, resolvers, list
// loads, database mappings, the all-trainings-completed counts): the built MultiModeDelegate holds
// the extra problem round's way on to its result (accept, mode 1), a repetition's start (apply,
// mode 2), the app access check (apply, mode 12) and the purchases check's outcome (apply, mode 13).
// Out of the build.
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.billing.data.AppAccessState;
import com.daldano.billing.job.CheckNotAcknowledgePurchasesWorker;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.additional.problem.AdditionalProblemTrainingFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * One class serving many single-method roles; the int mode picks which behaviour accept, apply and
 * toString run, and payload holds the object that behaviour needs, so each mode expects one
 * specific payload type and a mismatch fails with ClassCastException.
 */
public class MultiModeDelegate implements Callback2, Mapper, EngineAccess, ResultListener, AnimatorFactory, Handler2, Priority, InsetsHandler, ClassResolver, ConfigurationProvider, PlaybackListener {
    /**
     * Public and mutable: changing mode after construction changes which branch later calls of
     * accept, apply and toString take.
     */
    public int mode;
    /**
     * Whatever type is stored here must match what the current mode casts it to; each constructor
     * below pairs one mode with one payload type.
     */
    public Object payload;

    /**
     * The general constructor checks nothing, so any mode can be paired with any payload.
     */
    public MultiModeDelegate(int i, Object obj) {
        this.mode = i;
        this.payload = obj;
    }

    /**
     * Builds a dialog Uri into payload under mode 17; a null bundle becomes an empty one so the
     * query parameters are never null.
     */
    public MultiModeDelegate(Bundle bundle, String action) {
        // Mode 17 keeps the built dialog Uri as its payload.
        this.mode = 17;
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Ordinals 1 and 2 map to the two dialog names collected below; any other ordinal throws,
        // so this list and the mapping must stay in step.
        int[] ids = Preconditions.ordinals(2);
        // ids holds the ordinals from Preconditions.ordinals(2), and names keeps their dialog
        // names in the same order.
        ArrayList names = new ArrayList(ids.length);
        for (int type : ids) {
            String dialogName = "";
            if (type != 1) {
                if (type != 2) {
                    // throw null raises a NullPointerException, which is how an ordinal other than
                    // 1 or 2 fails.
                    throw null;
                }
                dialogName = "join_tournament";
            } else {
                dialogName = "context_choose";
            }
            names.add(dialogName);
        }
        Uri result;
        // Only the listed dialog actions use the fb.gg authority with no path prefix; every other
        // action uses the default authority and the settings path prefix.
        if (names.contains(action)) {
            SdkSettings settings = SdkSettings.INSTANCE;
            // String.format with "%s" and one argument yields "fb.gg" unchanged.
            String format = String.format("%s", Arrays.copyOf(new Object[]{"fb.gg"}, 1));
            // Example: action "join_tournament" gives path "/dialog/join_tournament" under fb.gg,
            // while any other action such as "share" gets the default authority with the prefix
            // before "/dialog/share".
            result = UriUtils.buildUri(format,  "/" + "dialog/" + action, bundle);
        } else {
            result = UriUtils.buildUri(DialogHosts.defaultAuthority(), SdkSettings.getDialogPathPrefix() + "/" + "dialog/" + action, bundle);
        }
        this.payload = result;
    }

    /**
     * Succeeds only on an empty list; the first leftover element is reported through the thrown
     * error.
     */
    public static void failIfNotEmpty(List<ResolverModule> modules) {
        Iterator<ResolverModule> iterator = modules.iterator();
        if (!iterator.hasNext()) {
            return;
        }
        // HashUtil.unexpectedElement builds the exception from the iterator, which has not yet
        // advanced past the first element.
        throw HashUtil.unexpectedElement(iterator);
    }

    @Override
    public Animator createPulseAnimator(View showTransitionEndScaleAnimator, long duration, long pause, Function0 callback) {
        // getClass serves as a null check: a null view throws NullPointerException before any
        // animator is built.
        showTransitionEndScaleAnimator.getClass();
        AnimatorSet set = new AnimatorSet();
        Property property = View.SCALE_X;
        // payload must be a PulseConfig here; the int constructor stores one, PulseConfig(15,
        // 0.0f), under mode 11.
        PulseConfig config = (PulseConfig) this.payload;
        float fromScale = config.fromScale;
        float toScale = config.toScale;
        // X and Y get separate animators with the same range, repeat count and repeat mode, so the
        // view scales evenly on both axes.
        ValueAnimator animator = ObjectAnimator.ofFloat(showTransitionEndScaleAnimator, property, fromScale, toScale);
        int repeatCount = config.repeatCount;
        animator.setRepeatCount(repeatCount);

        // Repeat mode 2 is ValueAnimator.REVERSE, so each repeat plays back toward fromScale
        // instead of jumping.
        animator.setRepeatMode(2);
        ValueAnimator animatorY = ObjectAnimator.ofFloat(showTransitionEndScaleAnimator,  View.SCALE_Y, config.fromScale, toScale);
        animatorY.setRepeatCount(repeatCount);
        animatorY.setRepeatMode(2);
        // playTogether starts both at once, keeping the two axes in step through every repeat.
        set.playTogether(animator, animatorY);
        // Duration and delay set on the set apply to both child animators, overriding any values
        // they held.
        set.setDuration(duration);
        set.setStartDelay(pause);
        return set;
    }

    @Override
    public void accept(final Object task) {
        // Mode 1 handles a finished problem training; every other mode logs the counts from a
        // ValueTriple.
        switch (this.mode) {
            default: {
                // task must be a ValueTriple holding Integers and payload an
                // AllTrainingsCompletedPresenter; getClass throws on a null task.
                ValueTriple counts = (ValueTriple) task;
                counts.getClass();
                AnalyticsServices services = ((AllTrainingsCompletedPresenter) this.payload).analyticsServices;
                Integer first = (Integer) counts.first;
                Integer second = (Integer) counts.second;
                Integer third = (Integer) counts.third;
                // The counts go on boxed, so a null slot reaches trackCounts as null instead of
                // failing here.
                services.tracker.trackCounts(first, second, third);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        int currentMode = this.mode;
        // Each case casts payload to its own type; the default case expects a WordTaskRepository.
        switch (currentMode) {
            // Case 2 (a repetition starts over its words) stands in MultiModeDelegate.java.
            case 9: {
                // Mode 9 passes the list and the payload WordModel to CollectionsKt.W, then
                // kotlin.collections.a.d, and maps each resulting WordModel with
                // ColorAnimator.toOption.
                List list = (List) obj;
                list.getClass();
                Iterable iterable = kotlin.collections.a.d(CollectionsKt.W((Collection) list, (WordModel) this.payload));
                // The capacity comes from CollectionUtils2.sizeOrDefault with 10 passed as the
                // default.
                int capacity = CollectionUtils2.sizeOrDefault(iterable, 10);
                ArrayList options = new ArrayList(capacity);
                for (WordModel word : (Iterable<WordModel>) iterable) {
                    options.add(ColorAnimator.toOption(word));
                }
                return options;
            }
            // Case 13 (the purchases check: stop or keep trying) stands in MultiModeDelegate.java.
            case 18: {
                // Mode 18 hands the list to the DebugProgressPresenter's host and returns its
                // result unchanged.
                List words = (List) obj;
                words.getClass();
                return ((DebugProgressPresenter) this.payload).host.handle(words);
            }
            case 19: {
                List words2 = (List) obj;
                words2.getClass();
                Iterable iterable = (Iterable) words2;
                // Mode 19's payload is a DebugProgressHost whose taskRepository must be a
                // WordTaskRepository for the casts below.
                DebugProgressHost host = (DebugProgressHost) this.payload;
                // Each progress entry blocks on three writes in turn, so this must not run on the
                // main thread.
                for (Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
                    LearningProgressModel progress = (LearningProgressModel) iterator.next();
                    WordTaskStore store = host.taskRepository;
                    CountdownRouter taskType = CountdownRouter.CHOICE_OF_FOUR_FROM_ENG;
                    ((WordTaskRepository) store).setTaskEnabledFlow(progress, taskType, true).blockingAwait();
                    WordTaskRepository repository = (WordTaskRepository) store;
                    // For each entry the task flag is enabled first, then the due-date and
                    // last-train calls are awaited, in that order.
                    repository.observeDueDate(progress).blockingAwait();
                    repository.observeLastTrain(progress).blockingAwait();
                }
                // Unit.a comes back only after every entry; an error from any blockingAwait ends
                // the loop there and propagates, leaving earlier entries written.
                return Unit.a;
            }
            case 21: {
                List topics = (List) obj;
                // Mode 21's payload is a TopicProgressLoader whose wordRepository answers both
                // count queries.
                TopicProgressLoader owner = (TopicProgressLoader) this.payload;
                topics.getClass();
                int size = topics.size();
                // Capacity equals topics.size(), since exactly one ProgressStats is added per
                // topic.
                ArrayList stats = new ArrayList(size);
                for (TopicModel topic : (List<TopicModel>) topics) {
                    WordRepository repository = owner.wordRepository;
                    long topicId = topic.id;
                    // Two blocking count queries per topic; cost grows with the number of topics.
                    DeferredSource learnedQuery = MiscHelpers.deferQuery(repository.store.database, new LearningDbQuery(12, topicId));
                    // The first query's result is kept as the learned count and the second's as
                    // the total; each goes through a MapObservable before blockingGet.
                    CountMapper learnedMapper = new CountMapper(3);
                    Object learnedResult = new MapObservable(learnedQuery, learnedMapper, 2).blockingGet();
                    // getClass throws if the mapped result is null, before the Number cast.
                    learnedResult.getClass();
                    int learnedCount = ((Number) learnedResult).intValue();
                    WordRepository repository2 = owner.wordRepository;
                    long topicId2 = topic.id;
                    DeferredSource totalQuery = MiscHelpers.deferQuery(repository2.store.database, new LearningDbQuery(13, topicId2));
                    CountMapper totalMapper = new CountMapper(16);
                    Object totalResult = new MapObservable(totalQuery, totalMapper, 2).blockingGet();
                    totalResult.getClass();
                    int totalCount = ((Number) totalResult).intValue();
                    long id = topic.id;
                    String name = topic.translatedName;
                    // Name falls back from translated to original to empty string, so
                    // ProgressStats never gets a null name.
                    if (name == null) {
                        name = topic.originalName;
                        if (name == null) {
                            name = "";
                        }
                    }
                    long order = topic.order;
                    // The total goes before the learned count, the reverse of how they were
                    // fetched. Example: a topic with 40 words, 12 learned, gives ProgressStats(id,
                    // name, 40, 12, order, null, null, null).
                    stats.add(new ProgressStats(id, name, totalCount, learnedCount, order, null, null, null));
                }
                return stats;
            }
            // Mode 26 expects a non-null Boolean and the ProductType stored by the BillingManager
            // constructor; it returns a new DeferredSource around CrashHandlerTask(9) whatever the
            // Boolean's value.
            case 26: {
                ((Boolean) obj).getClass();
                BillingMappers.productTypeName((ProductType) this.payload);
                CrashHandlerTask task = new CrashHandlerTask(9);
                return new DeferredSource(0, task);
            }
            default: {
                // Every other mode, including any number not listed, expects payload
                // WordTaskRepository and obj LearningProgressModel.
                LearningProgressModel progress = (LearningProgressModel) obj;
                WordTaskRepository repo = (WordTaskRepository) this.payload;
                progress.getClass();
                return repo.observeSettings(progress);
            }
        }
    }

    @Override
    public ResolvedClass resolveHandler(ClassId2 qualifiedTypeClassId) {
        // A null id throws here before any module is looked up.
        qualifiedTypeClassId.getClass();
        // The first ClassSourceModule that resolves the id wins; null means no module knew it.
        for (ResolverModule module : (ArrayList<ResolverModule>) ColorAnimator.collectModules((ModuleRegistry) payload, qualifiedTypeClassId.packageName)) {
            if (module instanceof ClassSourceModule) {
                ResolvedClass refinedDescriptor = ((ClassSourceModule) module).classResolver.resolveClass(qualifiedTypeClassId);
                if (refinedDescriptor != null) {
                    return refinedDescriptor;
                }
            }
        }
        return null;
    }

    @Override
    public void onResponse(HttpCall call, HttpResult result) {
        // A non-successful HTTP status completes the future exceptionally even though a response
        // arrived.
        boolean successful = result.rawResponse.successful;

        // payload must be the CallFuture; the body goes to complete on success, otherwise an
        // HttpException wrapping the result goes to completeExceptionally.
        CallFuture future = (CallFuture) this.payload;
        if (successful) {
            future.complete(result.body);
        } else {
            future.completeExceptionally(new HttpException(result));
        }
    }

    @Override
    public boolean supports(EngineRequest request) {
        // supports, accepts, isReady, getPolicy, getSettings and getRenderer all forward to the
        // payload RequestEngine; here a null request throws before the engine is asked.
        request.getClass();
        return ((RequestEngine) this.payload).supports(request);
    }

    /**
     * A call failure completes the same CallFuture exceptionally with the throwable as given.
     */
    @Override
    public void onFailure(HttpCall call, Throwable t) {
        ((CallFuture) this.payload).completeExceptionally(t);
    }

    @Override
    public boolean accepts(EngineInvocation invocation) {
        return ((RequestEngine) this.payload).accepts(invocation);
    }

    @Override
    public boolean isReady() {
        return ((RequestEngine) this.payload).state.isReady();
    }

    @Override
    public EnginePolicy getPolicy() {
        return ((RequestEngine) this.payload).policy;
    }

    @Override
    public EngineSettings getSettings() {
        return ((RequestEngine) this.payload).getSettings();
    }

    @Override
    public WindowInsetsCompatValue onApplyInsets(View view, WindowInsetsCompatValue windowInsetsCompat) {
        // impl is taken from the incoming insets and used for the consumed checks below.
        InsetsImpl impl = windowInsetsCompat.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.payload;
        // Work runs only when the insets differ from the cached ones, avoiding a relayout on every
        // dispatch.
        if (!Objects.equals(coordinatorLayout.D, windowInsetsCompat)) {
            coordinatorLayout.D = windowInsetsCompat;
            boolean willNotDraw = true;
            int index = 0;
            int topInset = windowInsetsCompat.getTopInset();
            boolean hasTopInset = topInset > 0;
            coordinatorLayout.E = hasTopInset;
            // The view must draw when it has to paint a top inset or owns a background.
            if (hasTopInset || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            // Children are only visited while the insets are not consumed; the walk stops at a
            // child that fits system windows, has a behavior and finds the insets consumed.
            if (!impl.isConsumed()) {
                index = 0;
                final int childCount = coordinatorLayout.getChildCount();
                for (index = 0; index < childCount; index++) {
                    View childAt = coordinatorLayout.getChildAt(index);
                    WeakHashMap weakHashMap = ViewCompatRegistry.viewMap;
                    boolean fitsSystemWindows = childAt.getFitsSystemWindows();
                    if (fitsSystemWindows) {
                        boolean hasBehavior = ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior != null;
                        if (hasBehavior && impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // requestLayout runs on every change of insets, whether or not a child was visited.
            coordinatorLayout.requestLayout();
        }
        // The same insets object is returned in every case, changed or not.
        return windowInsetsCompat;
    }

    @Override
    public void onResult(ConnectionStatus status) {
        boolean success;
        // Status code 0 means success; any other code goes to the failure listener when one is
        // set.
        if (status.code == 0) {
            success = true;
        } else {
            success = false;
        }
        // payload must be the ServiceClient stored by the ServiceClient constructor under mode 8.
        ServiceClient client = (ServiceClient) this.payload;

        if (success) {
            // On success the client connects with null as the first argument and its own requested
            // scopes.
            client.connectWith(null, client.getRequestedScopes());
            return;
        }
        FailureListener listener = client.failureListener;
        // With no failure listener set, a failed status goes nowhere.
        if (listener != null) {
            listener.onConnectionFailed(status);
        }
    }

    @Override
    public EngineRenderer getRenderer() {
        return ((RequestEngine) this.payload).renderer;
    }

    @Override
    public void onPlaybackEnded(long position, PlaybackSpeed from) {
        // Both playback callbacks null-check the speed and then need the TrainingPresenterBase's
        // view to be a TrainingKeyboardView.
        from.getClass();
        ((TrainingKeyboardView) ((TrainingPresenterBase) this.payload).getView()).updateSoundAnimations(false, false);
    }

    @Override
    public void onPlaybackStarted(long position, PlaybackSpeed to) {
        // SLOW gives (true, false), NORMAL (false, true) and any other speed (false, false);
        // playback ending always clears both.
        to.getClass();
        ((TrainingKeyboardView) ((TrainingPresenterBase) this.payload).getView()).updateSoundAnimations(to == PlaybackSpeed.SLOW, to == PlaybackSpeed.NORMAL);
    }

    /**
     * Picks zip, gzip or plain JSON by content type or by the url extension ignoring its query; a
     * null content type counts as JSON.
     */
    public CompositionResult parseComposition(Context context, String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        // payload must be a DateConverter used as the file cache; modes 0 and 6 store one.
        DateConverter fileCache = (DateConverter) this.payload;
        if (contentType == null) {
            contentType = "application/json";
        }
        File cacheFile;
        CacheFileType fileExtension;
        CompositionResult composition;
        // Example: url ".../anim.lottie?x=1" is cut at "?" to ".../anim.lottie" and read as zip
        // even under a JSON content type.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || url.split("\\?")[0].endsWith(".lottie")) {
            DebugLog.debug();
            fileExtension = CacheFileType.ZIP;
            // With a cache key the stream is first written to a temp file and parsed from there,
            // so a good result can be kept.
            if (cacheKey != null) {
                // The stream is drained into the temp file first, so the parser reads the file
                // rather than inputStream.
                cacheFile = fileCache.writeTempFile(url, inputStream, fileExtension);
                composition = LottieLoader.fromZipStream(context, new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                // Without a cache key the stream is parsed directly, with null in place of the
                // url, and no file is written.
                composition = LottieLoader.fromZipStream(context, new ZipInputStream(inputStream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip") || url.split("\\?")[0].endsWith(".tgs")) {
            DebugLog.debug();
            fileExtension = CacheFileType.GZIP;
            if (cacheKey != null) {
                cacheFile = fileCache.writeTempFile(url, inputStream, fileExtension);
                composition = LottieLoader.fromJsonStream(new GZIPInputStream(new FileInputStream(cacheFile)), url);
            } else {
                composition = LottieLoader.fromJsonStream(new GZIPInputStream(inputStream), null);
            }
        } else {
            DebugLog.debug();
            fileExtension = CacheFileType.JSON;
            if (cacheKey != null) {
                cacheFile = fileCache.writeTempFile(url, inputStream, fileExtension);
                composition = LottieLoader.fromJsonStream(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                composition = LottieLoader.fromJsonStream(inputStream, null);
            }
        }
        // A temp file is promoted by dropping ".temp" from its name only after a successful parse;
        // a failed rename only logs a warning.
        if (cacheKey != null && composition.value != null) {
            // The temp name is recomputed from url and extension rather than taken from cacheFile,
            // so both paths must derive the same name.
            String fileName = DateConverter.cacheFileName(url, fileExtension, true);
            File tempFile = new File(fileCache.getCacheDir(), fileName);
            String permanentTempPath = tempFile.getAbsolutePath().replace(".temp", "");
            File permanentFile = new File(permanentTempPath);
            boolean renameTo = tempFile.renameTo(permanentFile);
            permanentFile.toString();
            DebugLog.debug();
            if (!renameTo) {
                StringBuilder sb = new StringBuilder("Unable to rename cache file ");
                sb.append(tempFile.getAbsolutePath());
                sb.append(" to ");
                sb.append(permanentFile.getAbsolutePath());
                sb.append(".");
                DebugLog.warn(sb.toString());
            }
        }
        // A failed parse returns the composition as is, and its temp file keeps its temp name.
        return composition;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            // Mode 27 prints the holder followed by the key set of the map behind its
            // entriesDelegate.
            case 27: {
                RegistryHolder holder = (RegistryHolder) this.payload;
                return holder + ": " + ((Map) DelegateAccess.getValue(holder.entriesDelegate, RegistryHolder.DELEGATED_PROPERTIES[0])).keySet();
            }
            default:
                // Other modes use Object.toString: class name, "@" and the hex hash code.
                return super.toString();
        }
    }

    /**
     * billingManager is not kept; only the product type is stored, under mode 26, which apply
     * reads.
     */
    public MultiModeDelegate(BillingManager billingManager, ProductType productType) {
        this.mode = 26;
        this.payload = productType;
    }

    public MultiModeDelegate(ServiceClient client) {
        this.mode = 8;
        // A null client throws here after mode is set but before payload is.
        Objects.requireNonNull(client);
        this.payload = client;
    }

    /**
     * Context and callback are only null-checked; just the file cache is kept.
     */
    public MultiModeDelegate(Context context, ProgressCallback2 progressCallback, DateConverter fileCache) {
        this.mode = 6;
        context.getClass();
        progressCallback.getClass();
        this.payload = fileCache;
    }

    /**
     * Mode 0 keeps only the file cache; the animation listener is not stored.
     */
    public MultiModeDelegate(DateConverter fileCache, ValueMapper animationListener) {
        this.mode = 0;
        this.payload = fileCache;
    }

    /**
     * No payload is stored, so this mode must not use payload.
     */
    public MultiModeDelegate(int i, boolean z) {
        this.mode = i;
    }

    public MultiModeDelegate(int i) {
        // Argument 25 gives mode 25 with a concurrent map; any other value gives mode 11 with a
        // default PulseConfig.
        this(i == 25 ? 25 : 11, i == 25 ? new ConcurrentHashMap() : new PulseConfig(15, 0.0f));
    }

    public MultiModeDelegate(TextView textView) {
        // Mode 22 wraps the view in a new TextViewHelper for each delegate.
        this.mode = 22;
        this.payload = new TextViewHelper(textView);
    }
}
