/*
 * Scheduler backed by a single-thread ScheduledThreadPoolExecutor. schedule runs a task at once
 * through scheduleDirect. scheduleDirect returns EmptyDisposable after dispose; otherwise it wraps
 * the task in a ScheduledRunnable via scheduleTask. scheduleTask registers the runnable with an
 * optional ExpiryHandler and submits it at once for a delay of zero or less, or schedules it
 * otherwise. If the executor rejects it, the runnable is unregistered and the error goes to
 * RxPlugins. dispose shuts the executor down once.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorScheduler extends BaseScheduler {
    public final ScheduledThreadPoolExecutor executor;
    /**
     * volatile, so a dispose on one thread is seen by later scheduleDirect calls on other threads.
     */
    public volatile boolean shutdown;

    public ExecutorScheduler(ThreadFactory threadFactory) {
        boolean removeOnCancel = SchedulerConfig.REMOVE_ON_CANCEL;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
        // When cancel-removal is on, cancelled delayed tasks leave the executor's queue at once.
        scheduledThreadPoolExecutor.setRemoveOnCancelPolicy(SchedulerConfig.REMOVE_ON_CANCEL);
        this.executor = scheduledThreadPoolExecutor;
    }

    @Override
    public final Action schedule(Runnable command) {
        return scheduleDirect(command, 0L, null);
    }

    @Override
    public final void dispose() {
        if (!this.shutdown) {
            this.shutdown = true;
            this.executor.shutdownNow();
        }
    }

    @Override
    public final Action scheduleDirect(Runnable action, long delay, TimeUnit unit) {
        if (this.shutdown) {
            return EmptyDisposable.INSTANCE;
        }
        return scheduleTask(action, delay, unit, null);
    }

    public final ScheduledRunnable scheduleTask(Runnable action, long delay, TimeUnit unit, ExpiryHandler expiryHandler) {
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(action, expiryHandler, 0);
        // If the handler refuses the runnable, it is returned without ever being submitted.
        if (expiryHandler == null || expiryHandler.add(scheduledRunnable)) {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = this.executor;
            try {
                scheduledRunnable.setFuture(delay <= 0 ? scheduledThreadPoolExecutor.submit((Callable) scheduledRunnable) : scheduledThreadPoolExecutor.schedule((Callable) scheduledRunnable, delay, unit));
            } catch (RejectedExecutionException e) {
                if (expiryHandler != null) {
                    expiryHandler.remove(scheduledRunnable);
                }
                RxPlugins.onError(e);
            }
        }
        return scheduledRunnable;
    }
}
