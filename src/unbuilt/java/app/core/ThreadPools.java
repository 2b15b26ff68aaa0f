/*
 * Bundles the executors and helpers a worker setup needs: two executors from ExecutorFactory, a
 * worker factory and retry count copied from a ConfigSource, plus an error consumer, a date
 * converter and a metrics tracker.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public final class ThreadPools {
    public final ExecutorService cpuExecutor;
    public final ErrorConsumer taskQueue;
    public final WorkerFactoryBase config;
    public final DateConverter scheduler;
    public final int retryCount;
    public final MetricsTracker metrics;
    /**
     * Field initializers run before the constructor body, so this executor is created before
     * cpuExecutor; the two differ only in the flag passed.
     */
    public final ExecutorService singleThreadExecutor = ExecutorFactory.createBoundedExecutor(false);

    public ThreadPools(ConfigSource source) {
        SharedDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        this.cpuExecutor = ExecutorFactory.createBoundedExecutor(true);
        this.taskQueue = new ErrorConsumer(21);
        // Throws ClassCastException unless the source's workerFactory is a
        // ConfiguredWorkerFactory.
        this.config = (ConfiguredWorkerFactory) source.workerFactory;
        this.scheduler = new DateConverter(23);
        this.retryCount = source.retryCount;
        this.metrics = new MetricsTracker(16);
    }
}
