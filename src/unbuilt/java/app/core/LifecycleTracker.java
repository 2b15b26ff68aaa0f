/*
 * Process-wide static state for tracking activity lifecycles. startTracking runs its body only
 * once per process: it queues a task on TaskRunner2, records the source name and registers
 * activity callbacks. The session and inactivity-timer fields are volatile so other threads read
 * them directly, and cancelling the timer is serialized through lock.
 */
package app.core;

import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

public abstract class LifecycleTracker {
    public static int activityCount;
    public static long lastPauseTime;
    public static String sourceName;
    public static final String tag;
    public static final ScheduledExecutorService sessionExecutor = Executors.newSingleThreadScheduledExecutor();
    public static final ScheduledExecutorService flushExecutor = Executors.newSingleThreadScheduledExecutor();
    public static final Object lock = new Object();
    public static final AtomicInteger activityCounter = new AtomicInteger(0);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile SessionInfo currentSession;
    public static volatile ScheduledFuture inactivityTimer;
    public static WeakReference currentActivity;
    public static String currentActivityName;

    static {
        String canonicalName = LifecycleTracker.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, so a fixed fallback name
        // is used as the tag.
        if (canonicalName == null) {
            canonicalName = "com.facebook.appevents.internal.ActivityLifecycleTracker";
        }
        tag = canonicalName;
    }


    public static final void startTracking(Application application, String source) {
        // Only the first caller flips the flag. Later calls, even with a different Application,
        // return with no effect.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        // The task is submitted under the CodelessEvents priority before the lifecycle callbacks
        // are registered.
        TaskRunner2.execute(new com.appsflyer.internal.n(7), TaskPriority.CodelessEvents);
        sourceName = source;

        ActivityCallbacks callbacks = new ActivityCallbacks(1);
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static final UUID getSessionId() {
        if (currentSession != null) {
            // The volatile field is re-read into a local and checked again, because another thread
            // may set it to null between the two reads.
            SessionInfo sessionInfo = currentSession;
            if (sessionInfo != null) {
                return (UUID) sessionInfo.sessionId;
            }
            return null;
        }
        return null;
    }

    public static void cancelInactivityTimer() {
        synchronized (lock) {
            if (inactivityTimer != null) {
                Future future = inactivityTimer;
                if (future != null) {
                    // cancel(false) lets a timer task that is already running finish without being
                    // interrupted.
                    future.cancel(false);
                }
            }
            // The field is cleared even when no timer was pending, so after this call it is always
            // null.
            inactivityTimer = null;
            Unit unit = Unit.a;
        }
    }
}
