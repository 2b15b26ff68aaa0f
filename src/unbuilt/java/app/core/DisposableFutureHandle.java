/*
 * Wraps a scheduled task so that the Interruptible dispose call cancels it.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

public final class DisposableFutureHandle implements Interruptible {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override // app.core.Interruptible
    public final void dispose() {
        // Passing false lets a run already in progress finish rather than interrupting its thread.
        this.future.cancel(false);
    }

    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
