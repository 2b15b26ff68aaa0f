/*
 * Wraps a target and a long in a Runnable whose kind code picks which call run makes with that
 * long.
 */
package app.core;

public final class DispatchRunnable4 implements Runnable {
    public final long value;
    public final int kind;
    public final Object target;

    public DispatchRunnable4(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.value = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        long j = this.value;
        Object obj = this.target;
        // Kinds 0 and 1 forward the long as a request amount; any other kind casts the target to
        // AnalyticsLogger, sets the engine timeout and clears pending, and a wrong target type
        // throws ClassCastException.
        switch (i) {
            case 0:
                ((Subscription2) obj).request(j);
                return;
            case 1:
                ((Requester) obj).requestMore(j);
                return;
            default:
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) obj;
                ((AppConfig) analyticsLogger.appConfig).getEngine().setTimeout(j);
                analyticsLogger.pending = null;
                return;
        }
    }
}
