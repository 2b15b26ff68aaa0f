/*
 * Hands runnables to a ThreadWorker and tags each one with one of two LastActiveHandler
 * containers: zero-delay tasks go to one, delayed tasks to the other. Both containers are added to
 * a parent container, and perform calls dispose on that parent. Once the volatile disposed flag is
 * set, both schedule methods return EmptyDisposable.INSTANCE without enqueuing.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class SchedulerWorker extends BaseScheduler
{
    public final LastActiveHandler immediateQueue;
    public final ThreadWorker scheduler;
    public final LastActiveHandler tasks;
    public final LastActiveHandler timedQueue;
    public volatile boolean disposed;
    
    public SchedulerWorker(final ThreadWorker scheduler) {
        this.scheduler = scheduler;
        this.immediateQueue = new LastActiveHandler(1);
        this.timedQueue = new LastActiveHandler(0);
        (this.tasks = new LastActiveHandler(1)).add(this.immediateQueue);
        this.tasks.add(this.timedQueue);
    }
    
    @Override
    public final Action schedule(final Runnable runnable) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        // schedule always uses a delay of zero milliseconds, so immediate work goes through the
        // same enqueue path as delayed work.
        return this.scheduler.enqueue(runnable, 0L, TimeUnit.MILLISECONDS, this.immediateQueue);
    }
    
    @Override
    public final Action scheduleDirect(final Runnable runnable, final long n, final TimeUnit timeUnit) {
        if (this.disposed) {
            return EmptyDisposable.INSTANCE;
        }
        return this.scheduler.enqueue(runnable, n, timeUnit, this.timedQueue);
    }
    
    @Override
    public final void perform() {
        // The flag check makes every perform call after the first do nothing.
        if (!this.disposed) {
            this.disposed = true;
            this.tasks.dispose();
        }
    }
}
