package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Process-wide coroutine dispatcher that hands every runnable to one Scheduler, built from
 * SchedulerConfig values in the static initializer.
 */
public final class DefaultDispatcher extends CloseableCoroutineScope {
    public static final DefaultDispatcher instance;
    public Scheduler scheduler;

    static {
        int i = SchedulerConfig.corePoolSize;
        int i2 = SchedulerConfig.maxPoolSize;
        long j = SchedulerConfig.idleTime;
        String str = SchedulerConfig.name;
        DefaultDispatcher dispatcher = new DefaultDispatcher();
        dispatcher.scheduler = new Scheduler(str, i, i2, j);
        instance = dispatcher;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        // dispatch and dispatchYield differ only in the flag passed to Scheduler.dispatch; the
        // coroutine context is ignored.
        Scheduler.dispatch(this.scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        Scheduler.dispatch(this.scheduler, runnable, 2);
    }

    @Override
    public final void close() {
        // The shared instance cannot be closed, so close always throws.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
