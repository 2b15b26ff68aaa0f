/*
 * Abstract scheduler whose subclasses supply scheduleDirect. schedule runs a task with zero delay.
 * schedulePeriodically wraps the task in a RepeatingTask that starts after initialDelay seconds
 * and repeats every period seconds, and returns a handle built around the first scheduled action.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class BaseScheduler implements Action {
    public abstract Action scheduleDirect(Runnable runnable, long delay, TimeUnit unit);

    public Action schedule(Runnable runnable) {
        return scheduleDirect(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public final Action schedulePeriodically(Runnable runnable, long initialDelay, long period) {
        // resource is built around first; the action scheduled below is swapped into first, and
        // resource is returned to the caller.
        AtomicResource first = new AtomicResource();
        AtomicResource resource = new AtomicResource(first);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Times are kept in nanoseconds; for example, a period of 5 seconds gives 5,000,000,000
        // ns.
        long periodNanos = timeUnit.toNanos(period);
        long now = Scheduler.computeNow(TimeUnit.NANOSECONDS);
        long startNanos = timeUnit.toNanos(initialDelay) + now;
        Action scheduleDirect = scheduleDirect(new RepeatingTask(this, startNanos, runnable, now, resource, periodNanos), initialDelay, timeUnit);
        // If scheduling returns the empty disposable, that value is returned as is and resource is
        // not used.
        if (scheduleDirect == EmptyDisposable.INSTANCE) {
            return scheduleDirect;
        }
        DisposableUtils.swap(first, scheduleDirect);
        return resource;
    }
}
