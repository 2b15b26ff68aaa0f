/*
 * Runs the wrapped Runnable as a Callable that returns null, recording the running thread for the
 * duration of the run.
 */
package app.core;

import java.util.concurrent.Callable;

public final class TaskFuture extends ThreadFutureTask implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public TaskFuture(Runnable runnable) {
        super(runnable);
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.runner = Thread.currentThread();
        try {
            try {
                this.runnable.run();
            } finally {
                // Runs whether or not run() throws, so the task is always marked FINISHED and
                // runner cleared.
                lazySet(FINISHED);
                this.runner = null;
            }
        } catch (Throwable th) {
            // Errors are reported to ExceptionHandler, then rethrown to the caller unchanged.
            ExceptionHandler.onError(th);
            throw th;
        }
        return null;
    }
}
