/*
 * Runs a task at a fixed rate on a BaseScheduler. Each run executes the task and stops if the
 * shared AtomicResource is disposed. Otherwise it computes the next run time and reschedules
 * itself, passing the new handle to DisposableUtils.replace with that resource.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class RepeatingTask implements Runnable {
    public long count;
    public final /* synthetic */ BaseScheduler scheduler;
    public final /* synthetic */ Runnable task;
    public final /* synthetic */ AtomicResource resource;
    public final /* synthetic */ long period;
    public long lastRunTime;
    public long startTime;

    public RepeatingTask(BaseScheduler scheduler, long startTime, Runnable task, long lastRunTime, AtomicResource resource, long period) {
        this.scheduler = scheduler;
        this.task = task;
        this.resource = resource;
        this.period = period;
        this.lastRunTime = lastRunTime;
        this.startTime = startTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The task runs before the disposed check, so a run that has already started still
        // executes the task once after disposal.
        this.task.run();
        AtomicResource resource = this.resource;
        if (resource.isDisposed()) {
            return;
        }
        BaseScheduler worker = this.scheduler;
        worker.getClass();
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        long now = Scheduler.now(timeUnit);
        long drift = Scheduler.clockDriftNanos;
        long lastRun = this.lastRunTime;
        long period = this.period;
        long next;
        // Keep the fixed-rate schedule unless the clock jumped outside the drift window.
        if (now + drift >= lastRun && now < lastRun + period + drift) {
            // For example, with startTime 0, period 100, count 2, lastRun 200, drift 50 and now
            // 298, the check passes. count becomes 3, next is 300 and the delay is 2.
            next = (++this.count) * period + this.startTime;
        } else {
            // With the same values but now at 1000, the time falls outside the window. next
            // becomes 1100, count becomes 3 and startTime resets to 800, so later runs stay 100
            // apart from the new time.
            next = now + period;
            this.startTime = next - period * (++this.count);
        }
        this.lastRunTime = now;
        DisposableUtils.replace(resource, worker.scheduleDirect(this, next - now, timeUnit));
    }
}
