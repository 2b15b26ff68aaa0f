/*
 * Delivers at most one error to a subscriber and then disposes the inner resource it holds.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeErrorEmitter extends AtomicReference implements Action {
    private static final long serialVersionUID = -2467358622224974244L;
    public final Subscriber2 downstream;

    public SafeErrorEmitter(Subscriber2 instance) {
        downstream = instance;
    }

    /**
     * A null throwable becomes a NullPointerException. getAndSet to DISPOSED lets only the first
     * caller see a live value and deliver the error; later calls return false, and the inner
     * disposable is disposed even if onError throws.
     */
    public final boolean tryOnError(Throwable throwable) {
        Throwable th;
        if (throwable == null) {
            th = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else {
            th = throwable;
        }
        // Reading first skips the write when already disposed.
        Action innerDisposable = (Action) get();
        DisposableUtils dispose = DisposableUtils.DISPOSED;
        if (innerDisposable != dispose) {
            innerDisposable = (Action) getAndSet(dispose);
            if (innerDisposable != dispose) {
                try {
                    downstream.onError(th);
                    return true;
                } finally {
                    if (innerDisposable != null) {
                        innerDisposable.dispose();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final void dispose() {
        DisposableUtils.disposeReference(this);
    }

    @Override
    public final String toString() {
        return Formatter.concat(SafeErrorEmitter.class.getSimpleName(), "{", super.toString(), "}");
    }
}
