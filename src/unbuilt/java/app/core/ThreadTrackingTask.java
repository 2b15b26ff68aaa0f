/*
 * Runs the inherited task while recording the executing thread in runner. runner is cleared on
 * success and on failure. A failure also calls reset and goes to ExceptionHandler before it is
 * rethrown.
 */
package app.core;

public final class ThreadTrackingTask extends ThreadFutureTask implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    public final void run() {
        this.runner = Thread.currentThread();
        try {
            task.run();
            this.runner = null;
        } catch (Throwable th) {
            reset();
            this.runner = null;
            ExceptionHandler.handle(th);
            throw th;
        }
    }

    public ThreadTrackingTask(Runnable runnable) {
        super(runnable);
    }
}
