/*
 * One-argument function whose behavior is chosen by caseId, with payload holding the object that
 * case acts on. invoke casts both the argument and the payload to the types that case expects, so
 * a payload of the wrong type fails with ClassCastException. The cases turn tracking flags into an
 * enabled event-group set, collect views, queue upload markers, URL-encode one JSON entry, build a
 * view model, apply a stored locale to an activity, cancel or resume work, and release a handle.
 * Any other caseId records a datastore failure and frees the file path.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class ChannelRunnable extends FunctionBase implements Function1 {
    public final int caseId;
    public final Object payload;

    /**
     * super(1) declares an arity of one. caseId selects the branch in invoke, and payload must
     * match the type that branch casts to.
     */
    public ChannelRunnable(int i, Object obj) {
        super(1);
        this.caseId = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                TrackingFlags trackingFlags = (TrackingFlags) obj;
                trackingFlags.getClass();
                AnalyticsConfig analyticsConfig = (AnalyticsConfig) this.payload;
                // A LinkedHashSet keeps the groups in the order they are checked below. For
                // example, with sessions and screenViews set, the set iterates SESSIONS and then
                // SCREEN_VIEWS.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                if (trackingFlags.sessions) {
                    linkedHashSet.add(EventGroup.SESSIONS);
                }
                if (trackingFlags.appLifecycles) {
                    linkedHashSet.add(EventGroup.APP_LIFECYCLES);
                }
                if (trackingFlags.deepLinks) {
                    linkedHashSet.add(EventGroup.DEEP_LINKS);
                }
                if (trackingFlags.screenViews) {
                    linkedHashSet.add(EventGroup.SCREEN_VIEWS);
                }
                // Replaces the config's set as a whole, so a flags object with every flag false
                // leaves no group enabled.
                analyticsConfig.enabledGroups = linkedHashSet;
                return unit;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Iterable iterable = (Iterable) ((Collection) this.payload);
                View view = (View) entry.getValue();
                WeakHashMap weakHashMap = ViewRegistry.views;
                // The entry's key is ignored. Only its view is traversed, and the collected views
                // are combined with the payload collection by CollectionsKt.B.
                return CollectionsKt.B(iterable, ViewTraversal.collect(view));
            // A true argument enqueues the upload marker on lowQueue, and false enqueues the
            // max-retry marker.
            case 2:
                ((EventProcessor) this.payload).lowQueue.enqueue(((Boolean) obj).booleanValue() ? "#!upload" : "#!maxRetryAttemptReached");
                return unit;
            case 3:
                String str = (String) obj;
                Object objOpt = ((JSONObject) this.payload).opt(str);
                // Stays null when the key has no value or encoding throws, so the caller gets a
                // pair only for present values. For example, key "a b" with value 1 yields a+b=1.
                String str2 = null;
                if (objOpt != null) {
                    try {
                        str2 = URLEncoder.encode(str, "UTF-8") + "=" + URLEncoder.encode(objOpt.toString(), "UTF-8");
                    } catch (Exception unused) {
                    }
                }
                return str2;
            case 4:
                // Delegates to the payload function and casts its result to CloseableViewModel.
                return (CloseableViewModel) ((Function1) this.payload).invoke(obj);
            case 5:
                Activity activity = (Activity) obj;
                activity.getClass();
                LocaleStorage localeStorage = (LocaleStorage) this.payload;
                Locale locale = localeStorage.preferences.getLocale();
                // Applies the stored locale to the activity, and then to its application context
                // when that is a different object, so both contexts use it.
                UpdateLocaleDelegate.setAppLocale(activity, locale);
                Context applicationContext = activity.getApplicationContext();
                if (applicationContext != activity) {
                    applicationContext.getClass();
                    UpdateLocaleDelegate.setAppLocale(applicationContext, locale);
                }
                // Sets the manifest label as the title again so the string is looked up once more
                // after the locale change. A labelRes of 0 means no label is declared, and the
                // current title is kept.
                try {
                    int labelRes = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 128).labelRes;
                    if (labelRes != 0) {
                        activity.setTitle(labelRes);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return unit;
            case 6:
                ((CancellableWork) this.payload).cancel(false);
                return unit;
            case 7:
                CancellableContinuation cancellableContinuation = (CancellableContinuation) this.payload;
                TrainingDefaults trainingDefaults = Outcome.DEFAULT;
                // Resumes the waiting continuation with Unit.
                cancellableContinuation.resumeWith(unit);
                return unit;
            case 8:
                ((ReleaseHandle) this.payload).release();
                return unit;
            // A non-null throwable becomes the failure state only if none is stored yet, because
            // compareAndSet from null keeps the first failure. The file path is then removed from
            // ACTIVE_PATHS under LOCK whether or not a failure occurred.
            default:
                Throwable throwable = (Throwable) obj;
                if (throwable != null) {
                    StateCell failureState = ((SuspendFunction) this.payload).failureState;
                    DataStoreFailureWrapper dataStoreFailureWrapper = new DataStoreFailureWrapper(throwable);
                    failureState.getClass();
                    failureState.compareAndSet(null, dataStoreFailureWrapper);
                }
                Object lock = SuspendFunction.LOCK;
                SuspendFunction suspendFunction = (SuspendFunction) this.payload;
                synchronized (lock) {
                    SuspendFunction.ACTIVE_PATHS.remove(suspendFunction.getFile().getAbsolutePath());
                }
                return unit;
        }
    }
}
