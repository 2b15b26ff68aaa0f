/*
 * A Runnable that runs its wrapped task at most once and can also be disposed through perform. The
 * task lives in the AtomicReference itself, and null means finished or disposed. Both paths clear
 * it, so whichever comes first wins.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRunnable extends AtomicReference<Runnable> implements Runnable, Action {
    private static final long serialVersionUID = -4101336210206799084L;
    public final AtomicResource firstResource;
    public final AtomicResource secondResource;

    public DisposableRunnable(Runnable runnable) {
        super(runnable);
        this.firstResource = new AtomicResource();
        this.secondResource = new AtomicResource();
    }

    @Override
    public void perform() {
        // getAndSet lets only the first caller see the task. Later calls, and any call after run
        // has finished, dispose nothing.
        if (getAndSet(null) != null) {
            DisposableUtils.dispose(this.firstResource);
            DisposableUtils.dispose(this.secondResource);
        }
    }

    @Override
    public void run() {
        AtomicResource second = secondResource;
        AtomicResource first = firstResource;
        DisposableUtils disposed = DisposableUtils.DISPOSED;
        // Once the reference is null, run does nothing.
        Runnable runnable = get();
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Throwable th) {
                // The throw below is caught by the next catch. Every failure of the task therefore
                // goes through ExceptionHandler.handle before it propagates.
                try {
                    // The reference is cleared before the rethrow, so a later perform does not
                    // dispose anything. The two resources are marked with DISPOSED instead of
                    // having their contents disposed.
                    lazySet(null);
                    first.lazySet(disposed);
                    second.lazySet(disposed);
                    throw th;
                } catch (Throwable rethrown) {
                    ExceptionHandler.handle(rethrown);
                    throw rethrown;
                }
            }
            try {
                // Normal completion clears state the same way as the failure path.
                lazySet(null);
                first.lazySet(disposed);
                second.lazySet(disposed);
            } catch (Throwable th) {
                ExceptionHandler.handle(th);
                throw th;
            }
        }
    }
}
