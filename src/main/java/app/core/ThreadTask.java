/*
 * Runnable that moves its thread to background priority and then runs one of two jobs, chosen by
 * variant. Variant 0 runs a wrapped Runnable. Variant 1 shuts down a wrapped ExecutorService,
 * waits up to two seconds for it to finish, and otherwise forces shutdownNow. Each constructor
 * sets both variant and the matching task type, so the casts in run hold.
 */
package app.core;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ThreadTask implements Runnable {
    public final int variant;
    public final Object task;

    public ThreadTask(Runnable task) {
        this.variant = 0;
        this.task = task;
    }

    @Override
    public final void run() {
        // 10 is Android's THREAD_PRIORITY_BACKGROUND, so the work runs below normal priority.
        android.os.Process.setThreadPriority(10);
        switch (this.variant) {
            case 0:
                ((Runnable) this.task).run();
                return;
            default:
                ExecutorService executorService = (ExecutorService) this.task;
                try {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    executorService.shutdown();
                    // shutdown stops new submissions; if tasks are still running after two
                    // seconds, shutdownNow interrupts them.
                    if (!executorService.awaitTermination(2L, TimeUnit.SECONDS)) {
                        Log.isLoggable("FirebaseCrashlytics", 3);
                        executorService.shutdownNow();
                        return;
                    }
                    return;
                } catch (InterruptedException ignored) {
                    // An interrupt while waiting also forces shutdownNow, so the executor is never
                    // left half shut down.
                    Locale locale = Locale.US;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    executorService.shutdownNow();
                    return;
                }
        }
    }

    public ThreadTask(String name, ExecutorService task) {
        this.variant = 1;
        this.task = task;
    }
}
