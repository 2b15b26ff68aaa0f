/*
 * Holds a concurrent queue of ScheduledTaskExecutor entries and hands expired ones to an
 * ExpiryHandler. When a time unit is given, the constructor starts a one-thread scheduled executor
 * that runs this object repeatedly; with a null unit the interval is zero and nothing is
 * scheduled.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ScheduledExpiryQueue implements Runnable {
    public final long intervalNanos;
    public final ConcurrentLinkedQueue<ScheduledTaskExecutor> pending;
    public final ExpiryHandler onExpired;
    public final ScheduledExecutorService executor;
    public final ScheduledFuture<?> future;
    public final ThreadFactory threadFactory;

    public ScheduledExpiryQueue(final long expirationInterval, final TimeUnit unit, final ThreadFactory threadFactory) {
        super();
        if (unit != null) {
            this.intervalNanos = unit.toNanos(expirationInterval);
        } else {
            this.intervalNanos = 0L;
        }
        this.pending = new ConcurrentLinkedQueue<>();
        this.onExpired = new ExpiryHandler(0);
        this.threadFactory = threadFactory;
        ScheduledExecutorService executor = null;
        ScheduledFuture<?> future = null;
        // pending and onExpired are assigned above because scheduling hands this object to another
        // thread. Example: 60 seconds becomes 60,000,000,000 ns; the first run follows that delay
        // and each later one comes that long after the previous run ends.
        if (unit != null) {
            executor = Executors.newScheduledThreadPool(1, WorkerScheduler.EXPIRY_THREAD_FACTORY);
            future = executor.scheduleWithFixedDelay(this, this.intervalNanos, this.intervalNanos, TimeUnit.NANOSECONDS);
        }
        this.executor = executor;
        this.future = future;
    }

    @Override
    public void run() {
        ConcurrentLinkedQueue pending = this.pending;
        if (!pending.isEmpty()) {
            long deadline = System.nanoTime();
            // Entries are in order, so stop at the first one that has not expired yet.
            for (Object entry : pending) {
                // An entry expires when its lastSubmitTime is at or before now; with times 100,
                // 200, 300 and now 250, the first two expire and the loop returns at 300.
                if (((ScheduledTaskExecutor) entry).lastSubmitTime <= deadline) {
                    // remove returns false if the entry is already gone, so expire runs only for
                    // an entry this call removed.
                    if (this.pending.remove(entry)) {
                        this.onExpired.expire((ScheduledTaskExecutor) entry);
                    }
                } else {
                    return;
                }
            }
        }
    }

}
