/*
 * The delegate's throwables are sent to ExceptionHandler and then rethrown; the worker is released
 * in finally on both paths, and runner records the executing thread only while run is active.
 */
package app.core;

/**
 * A runnable that remembers the thread it runs on and releases its worker
 * once the delegate has finished.
 */
public final class ScheduledRunnable implements Action, Runnable {
    public final Runnable delegate;
    public final BaseScheduler worker;
    public Thread runner;

    public ScheduledRunnable(Runnable delegate, BaseScheduler worker) {
        this.delegate = delegate;
        this.worker = worker;
    }

    @Override
    public final void run() {
        runner = Thread.currentThread();
        try {
            delegate.run();
        } catch (Throwable e) {
            ExceptionHandler.onError(e);
            throw e;
        } finally {
            perform();
            // runner is cleared only after perform, so the thread check in perform still sees the
            // thread that is running.
            runner = null;
        }
    }

    @Override
    public final void perform() {
        // When perform is called from inside run on an ExecutorScheduler, the executor is shut
        // down directly, and the shutdown flag limits this to one time; calls from other threads,
        // or for other workers, go to worker.perform.
        if (runner == Thread.currentThread() && worker instanceof ExecutorScheduler) {
            ExecutorScheduler w = (ExecutorScheduler) worker;
            if (w.shutdown) {
                return;
            }
            w.shutdown = true;
            w.executor.shutdown();
        } else {
            worker.perform();
        }
    }
}
