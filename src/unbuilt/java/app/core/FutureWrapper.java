/*
 * A future over a FutureDelegate that also informs its FutureCompleter when it is cancelled.
 * Reads, waits and listeners go straight to the delegate. The completer is held through a weak
 * reference, so the wrapper does not keep it reachable.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FutureWrapper implements ListenableResult {
    public final FutureDelegate delegate = new FutureDelegate(this);
    public final WeakReference<FutureCompleter> ownerRef;

    public FutureWrapper(FutureCompleter completer) {
        this.ownerRef = new WeakReference<>(completer);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The completer is read before cancelling. If cancel succeeds and the completer is still
        // reachable, its tag and future are cleared and its cancellationFuture is set to null.
        FutureCompleter ref = this.ownerRef.get();
        boolean cancel = this.delegate.cancel(z);
        if (cancel && ref != null) {
            ref.tag = null;
            ref.future = null;
            ref.cancellationFuture.set(null);
        }
        return cancel;
    }

    @Override
    public final boolean isCancelled() {
        // Cancelled means the delegate's value is a CancelledState.
        return this.delegate.value instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }
}
