/*
 * Multi-purpose holder with a kind and three untyped slots (primary, secondary, tertiary) whose
 * meaning differs for each constructor. Each method reads the slots as the types it expects. One
 * layout wraps a Context and a TypedArray for reading styled attributes. Another pairs an event
 * handler with a lock and a per-activity state map. Another builds a settings URL, and another
 * handles the outcome of an analytics batch upload. accept switches on kind between an
 * event-tracking branch and an audio-playback branch.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.daldano.domain.analytics.AppEvent;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntRange;

public class ResourceWrapper implements Callback2, Mapper, LogSink {

    /**
     * Selects the branch in accept: 1 selects event tracking, and every other value selects audio
     * playback.
     */
    public final int kind;

    /**
     * What each slot holds depends on the constructor used. A method that casts a non-null slot
     * holding another type fails with a ClassCastException.
     */
    public Object primary, secondary, tertiary;

    public ResourceWrapper(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 layout for buildSettingsUrl: an app descriptor, a coroutine context, and the
     * Crashlytics settings host in tertiary.
     */
    public ResourceWrapper(AppDescriptor appDescriptor, CoroutineContext coroutineContext) {
        this.kind = 0;
        coroutineContext.getClass();
        this.primary = appDescriptor;
        this.secondary = coroutineContext;
        this.tertiary = "firebase-settings.crashlytics.com";
    }

    /**
     * Styles come only from the attribute set and the default style attribute, with default style
     * resource 0. Once reading is done, the TypedArray should be released with recycleArray.
     */
    public static ResourceWrapper obtain(Context context, AttributeSet attributeSet, int[] iArr, int i) {
        return new ResourceWrapper(context, context.obtainStyledAttributes(attributeSet, iArr, i, 0));
    }

    public ColorStateList getColorStateList(int i) {
        int resourceId;
        ColorStateList colorStateListCompat;
        TypedArray typedArray = (TypedArray) this.secondary;
        // Prefers a compat lookup by resource id. It falls back to the TypedArray when the
        // attribute is absent, has no resource id, or the lookup returns null.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0 && (colorStateListCompat = AndroidCompatUtils.getColorStateListCompat((Context) this.primary, resourceId)) != null) {
            return colorStateListCompat;
        }
        return typedArray.getColorStateList(i);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                // Kind 1 reads primary as the event owner, secondary as the task place and
                // tertiary as the task progress.
                ListCallback listCallback = (ListCallback) obj;
                listCallback.getClass();
                TaskProgress taskProgress;
                int progress;
                // The completion string compares progress with goal: equal gives "true", below
                // gives "false", above gives "over"; for example, progress 7 with goal 5 yields
                // "over". The item count comes from the task progress.
                int goal;
                ((EventOwner) this.primary).tracker
                        .track(new TrainingTaskEvent((AppEvent.EveryDay.TrainingTaskPlace) this.secondary, listCallback.progress, (taskProgress = (TaskProgress) this.tertiary).getItems().size(),
                        (progress = listCallback.progress) == (goal = listCallback.goal) ? "true" : progress < goal ? "false" : "over", taskProgress.getSource()));
                return;
            }
            default: {
                // The default branch loads the file's URI into the speaker's shared MediaPlayer.
                // reset clears any previous source before setDataSource. Preparation is
                // asynchronous, so outcomes arrive through the three listeners registered before
                // prepareAsync.
                FileWrapper fileWrapper = (FileWrapper) obj;
                fileWrapper.getClass();
                AudioSpeaker audioSpeaker = ((EventTracker) this.primary).speaker;
                Uri uri = fileWrapper.file;
                uri.getClass();
                AudioPlayback audioPlayback = (AudioPlayback) this.secondary;
                TypedHolder typedHolder = (TypedHolder) this.tertiary;
                MediaPlayer mediaPlayer = audioSpeaker.mediaPlayer;
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioSpeaker.context, uri);
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(typedHolder));
                    mediaPlayer.setOnPreparedListener(new PlaybackPreparedListener(audioSpeaker, audioPlayback, typedHolder));
                    mediaPlayer.setOnErrorListener(new PlaybackErrorListener(typedHolder));
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    typedHolder.reportAudioError();
                    e.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        ListCallback listCallback = (ListCallback) obj;
        listCallback.getClass();
        UserLanguageRepository repository = (UserLanguageRepository) this.primary;
        ExerciseStore exerciseStore = repository.exerciseStore;
        ExerciseQueue exerciseQueue = (ExerciseQueue) this.secondary;
        // Loads stored exercises for the queue's key. Returns a chained result that continues with
        // a ScriptRunner built from the repository, task place, queue and the incoming callback.
        AsyncResult asyncResult = exerciseStore.load(exerciseQueue.key);
        ScriptRunner scriptRunner = new ScriptRunner(repository, (AppEvent.EveryDay.TrainingTaskPlace) this.tertiary, exerciseQueue, listCallback, 3);
        return new ChainedResult(asyncResult, 3, scriptRunner);
    }

    public Drawable getDrawable(int i) {
        int resourceId;
        TypedArray typedArray = (TypedArray) this.secondary;
        // Unlike getCachedDrawable, this falls back to the TypedArray's own drawable when no
        // resource id is set.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            return CompatResources.getDrawable((Context) this.primary, resourceId);
        }
        return typedArray.getDrawable(i);
    }

    public Drawable getCachedDrawable(int i) {
        int resourceId;
        if (((TypedArray) this.secondary).hasValue(i) && (resourceId = ((TypedArray) this.secondary).getResourceId(i, 0)) != 0) {
            DrawableManager manager = DrawableManager.get();
            Context context = (Context) this.primary;
            // The drawable manager stays locked during the lookup. A missing attribute or a zero
            // resource id yields null instead.
            synchronized (manager) {
                return manager.resourceManager.getDrawable(context, resourceId, true);
            }
        }
        return null;
    }

    public Typeface getTypeface(int i, int i2, FontCallback fontCallback) {
        // A zero resource id means the attribute names no font, so null is returned.
        int resourceId = ((TypedArray) this.secondary).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        // The TypedValue is created on first use and kept in tertiary for reuse by later calls.
        TypedValue typedValue = (TypedValue) this.tertiary;
        if (typedValue == null) {
            typedValue = new TypedValue();
            this.tertiary = typedValue;
        }
        Context context = (Context) this.primary;
        ThreadLocal threadLocal = FontResources.TEMP_TYPED_VALUE;
        // A restricted context gets null without any attempt to load the font.
        if (context.isRestricted()) {
            return null;
        }
        return FontResources.loadFont(context, resourceId, typedValue, i2, fontCallback, true, false);
    }

    public void updateActivityState(Activity activity, WindowLayoutState windowLayoutState) {
        // WeakHashMap keys let an activity's entry be dropped once the activity object is
        // otherwise unreachable.
        WeakHashMap states = (WeakHashMap) this.tertiary;
        activity.getClass();
        // The lock guards only the map; listeners are notified after it is released.
        ReentrantLock reentrantLock = (ReentrantLock) this.secondary;
        reentrantLock.lock();
        try {
            // An unchanged state returns early, and finally still releases the lock. A missing
            // entry means equals compares the new state against null.
            if (windowLayoutState.equals((WindowLayoutState) states.get(activity))) {
                return;
            }
            states.put(activity, windowLayoutState);
        } finally {
            reentrantLock.unlock();
        }
        // Each holder registered for this activity stores the new state and passes it to its
        // consumer. The copy-on-write list is iterated over a snapshot.
        for (ActivityScopeHolder activityScopeHolder : (CopyOnWriteArrayList<ActivityScopeHolder>) ((ListenerRegistry) ((EventHandler) this.primary).registry).listeners) {
            if (activityScopeHolder.activity.equals(activity)) {
                activityScopeHolder.lastState = windowLayoutState;
                activityScopeHolder.consumer.accept(windowLayoutState);
            }
        }
    }

    public void recycleArray() {
        ((TypedArray) this.secondary).recycle();
    }

    /**
     * Builds an https URL on the host held in tertiary. The path is fixed and includes the app id,
     * and build_version and display_version query parameters come from the app info.
     */
    public URL buildSettingsUrl() throws MalformedURLException {
        AppDescriptor appDescriptor = (AppDescriptor) this.primary;
        AndroidAppInfo appInfo = appDescriptor.appInfo;
        return new URL(new Uri.Builder().scheme("https").authority((String) this.tertiary).appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp").appendPath(appDescriptor.appId).appendPath("settings").appendQueryParameter("build_version", appInfo.appBuildVersion).appendQueryParameter("display_version", appInfo.versionName).build().toString());
    }

    @Override
    public void write(String str, int i, Throwable th, byte[] bArr, Map map) {
        AnalyticsSession analyticsSession = (AnalyticsSession) this.secondary;
        String appId = (String) this.tertiary;
        long rowId = ((UploadBatch) this.primary).rowId;
        // checkOnWorkerThread enforces the worker thread before any storage access.
        analyticsSession.getWorker().checkOnWorkerThread();
        analyticsSession.ensureInitialized();
        try {
            // Only status 200 or 204 with no throwable counts as success. Any other status, or any
            // throwable, takes the retry branch.
            if ((i == 200 || i == 204) && th == null) {
                MeasurementStore store = analyticsSession.storage;
                AnalyticsSession.checkInitialized(store);
                Long id = rowId;
                store.assertWorkerThread();
                store.assertInitialized();
                PhenotypeFlags.load();
                MeasurementConfig config = ((MeasurementContext) store.context).config;
                ConfigFlag uploadQueueFlag = ConfigFlags.UPLOAD_QUEUE;
                // The uploaded row is deleted only while the upload-queue flag is on. A deleted
                // count other than 1 logs a warning, and a SQLite failure is logged and rethrown.
                if (config.isEnabled(null, uploadQueueFlag)) {
                    SQLiteDatabase database = store.getDatabase();
                    String[] whereArgs = {String.valueOf(id)};
                    try {
                        if (database.delete("upload_queue", "rowid=?", whereArgs) != 1) {
                            store.getLogger().warning.log("Deleted fewer rows from upload_queue than expected");
                        }
                    } catch (SQLiteException e) {
                        store.getLogger().error.logValue(e, "Failed to delete a MeasurementBatch in a upload_queue table");
                        throw e;
                    }
                }
                analyticsSession.getLogger().verbose.logValues("Successfully uploaded batch from upload queue. appId, status", appId, i);
                if (analyticsSession.getConfig().isEnabled(null, uploadQueueFlag)) {
                    NetworkMonitor network = analyticsSession.network;
                    AnalyticsSession.checkInitialized(network);
                    // With the flag on, a live connection and more queued uploads for this app,
                    // the next queued upload starts at once and scheduling is skipped.
                    if (network.isConnected()) {
                        MeasurementStore queueStore = analyticsSession.storage;
                        AnalyticsSession.checkInitialized(queueStore);
                        if (queueStore.hasQueuedUploads(appId)) {
                            analyticsSession.uploadQueued(appId);
                            return;
                        }
                    }
                }
                analyticsSession.scheduleNextUpload();
            } else {
                analyticsSession.getLogger().verbose.logValues("Network upload failed. Will retry later. appId, status", appId, i);
                MeasurementStore store = analyticsSession.storage;
                AnalyticsSession.checkInitialized(store);
                // A failed upload records a failure against the batch's row id before another
                // attempt is scheduled.
                store.recordUploadFailure(rowId);
                analyticsSession.scheduleNextUpload();
            }
        } finally {
            // Runs on every path, including the early return and a rethrown exception, so the
            // uploading flag is always cleared and finishUpload always runs.
            analyticsSession.uploading = false;
            analyticsSession.finishUpload();
        }
    }

    /**
     * General constructor; the kind passed must match the slot layout that the methods later
     * called expect.
     */
    public ResourceWrapper(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Kind 2 layout for updateActivityState: the handler, a lock, and a weak map from activity to
     * its last state.
     */
    public ResourceWrapper(EventHandler eventHandler) {
        this.kind = 2;
        this.primary = eventHandler;
        this.secondary = new ReentrantLock();
        this.tertiary = new WeakHashMap();
    }

    /**
     * Kind 7 keeps the first string in tertiary, the second in secondary and the bytes in primary.
     */
    public ResourceWrapper(String str, String str2, byte[] bArr) {
        this.kind = 7;
        this.primary = bArr;
        this.tertiary = str;
        this.secondary = str2;
    }

    /**
     * Kind 11 layout for write: the batch in primary, the session in secondary and the app id in
     * tertiary.
     */
    public ResourceWrapper(AnalyticsSession analyticsSession, String str, UploadBatch uploadBatch) {
        this.kind = 11;
        this.tertiary = str;
        this.primary = uploadBatch;
        this.secondary = analyticsSession;
    }

    /**
     * Kind 4 layout for the attribute readers; tertiary starts null and is filled by getTypeface.
     */
    public ResourceWrapper(Context context, TypedArray typedArray) {
        this.kind = 4;
        this.primary = context;
        this.secondary = typedArray;
    }

    /**
     * Kind 5 stores a non-null range, an array of lists and a method.
     */
    public ResourceWrapper(IntRange intRange, List[] listArr, Method method) {
        this.kind = 5;
        intRange.getClass();
        this.primary = intRange;
        this.secondary = listArr;
        this.tertiary = method;
    }
}
