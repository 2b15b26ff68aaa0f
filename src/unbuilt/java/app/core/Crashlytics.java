/*
 * Reports caught exceptions for crash analysis. getInstance fetches the registered component, and
 * recordException queues the throwable, with its thread and time, to run on the controller's
 * executor.
 */
package app.core;

import android.util.Log;

public final class Crashlytics {

    public final CrashlyticsCore core;

    public Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        Crashlytics instance = (Crashlytics) DeviceInfoSource.getInstance().get(Crashlytics.class);
        if (instance != null) {
            return instance;
        } else {
            Preconditions2.fail("FirebaseCrashlytics component is not present.");
            return null;
        }
    }

    public final void recordException(Throwable throwable) {
        // A null throwable is logged as a warning and dropped instead of being queued.
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null);
            return;
        }

        CrashController controller = core.controller;
        // The thread and time are captured on the caller before the task is handed off, so they
        // describe where the exception was recorded and not where the task runs.
        Thread currentThread = Thread.currentThread();
        long timestamp = System.currentTimeMillis();
        MistakeInfo executor = controller.executor;
        RecordExceptionTask task = new RecordExceptionTask(controller, timestamp, throwable, currentThread);
        executor.submitTask(new TaskWrapper(0, task));
    }
}
