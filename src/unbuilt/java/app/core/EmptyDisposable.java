/*
 * Stateless disposable that also acts as a queue that is always empty. clear and dispose do
 * nothing, poll returns null, and offer rejects any input. error() gives an observer INSTANCE
 * through onSubscribe before reporting the throwable, keeping subscribe-then-error order.
 */
package app.core;

public enum EmptyDisposable implements QueueDisposable {
    INSTANCE,
    NEVER;

    public static void error(Throwable throwable, Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(throwable);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int fusionMode() {
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
