/*
 * Worker handed out by a ScheduledExpiryQueue pool. It takes a ScheduledTaskExecutor from the
 * pool's pending queue, or creates a new one and registers it. Work runs on that executor, tracked
 * by the worker's own ExpiryHandler. On dispose, the executor goes back to the pool. A pool
 * already disposed gives SchedulerFlags.NO_TASK instead.
 */
package app.core;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduledTask2 extends BaseScheduler implements Runnable {
    public final ExpiryHandler composite;
    public final AtomicBoolean disposed = new AtomicBoolean();
    public final ScheduledExpiryQueue worker;
    public final ScheduledTaskExecutor task;

    public ScheduledTask2(ScheduledExpiryQueue worker) {
        this.worker = worker;
        this.composite = new ExpiryHandler(0);
        ScheduledTaskExecutor task;
        if (worker.onExpired.disposed) {
            task = SchedulerFlags.NO_TASK;
        } else {
            // poll can return null if another thread empties the queue after the isEmpty check, so
            // the loop retries until an executor is taken or created.
            do {
                if (worker.pending.isEmpty()) {
                    task = new ScheduledTaskExecutor(worker.threadFactory);
                    worker.onExpired.add(task);
                    break;
                } else {
                    task = (ScheduledTaskExecutor) worker.pending.poll();
                }
            } while (task == null);
        }
        this.task = task;
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose release the executor.
        if (this.disposed.compareAndSet(false, true)) {
            this.composite.dispose();
            // With DIRECT_EXECUTE, the release is scheduled on the executor itself and runs
            // through run; otherwise it happens here.
            if (SchedulerFlags.DIRECT_EXECUTE) {
                this.task.scheduleTask(this, 0L, TimeUnit.NANOSECONDS, null);
            } else {
                ScheduledExpiryQueue pool = this.worker;
                // Stamps the returning executor with the current time plus the pool's interval,
                // then puts it back in the pending queue.
                long now = System.nanoTime() + pool.intervalNanos;
                ScheduledTaskExecutor task = this.task;
                task.lastSubmitTime = now;
                pool.pending.offer(task);
            }
        }
    }

    @Override
    public final Action scheduleDirect(Runnable action, long delayTime, TimeUnit unit) {
        if (this.composite.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // Tasks are registered with composite, so they are tied to this worker's own handler,
        // which dispose disposes.
        return this.task.scheduleTask(action, delayTime, unit, this.composite);
    }

    @Override
    public final void run() {
        ScheduledExpiryQueue pool = this.worker;
        long now = System.nanoTime() + pool.intervalNanos;
        ScheduledTaskExecutor task = this.task;
        task.lastSubmitTime = now;
        pool.pending.offer(task);
    }
}
