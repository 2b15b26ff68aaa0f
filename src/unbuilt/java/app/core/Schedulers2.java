/*
 * Holds a default Scheduler, read once from SchedulerHolder when this class is initialized.
 */
package app.core;

public abstract class Schedulers2 {
    public static final Scheduler DEFAULT;

    static {
        try {
            Scheduler call = SchedulerHolder.scheduler;
            // A null value throws, and any Throwable is rethrown through ExceptionUtil.wrap. Class
            // initialization therefore fails instead of leaving DEFAULT unset.
            if (call != null) {
                DEFAULT = call;
            } else {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable th) {
            throw ExceptionUtil.wrap(th);
        }
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = DEFAULT;
        if (scheduler != null) {
            return scheduler;
        }
        Preconditions2.reportNull("scheduler == null");
        return null;
    }
}
