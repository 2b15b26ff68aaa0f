/*
 * Holds a fixed array of workers, all made from one thread factory, and hands them out in turn.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class ExecutorPool {
    public final PoolWorker[] workers;
    public final int size;
    public long counter;

    public ExecutorPool(int i, ThreadFactory threadFactory) {
        this.size = i;
        this.workers = new PoolWorker[i];
        for (int i2 = 0; i2 < this.size; i2++) {
            this.workers[i2] = new PoolWorker(threadFactory);
        }
    }

    // hands out the workers round-robin
    public final PoolWorker next() {
        int i = this.size;
        // With no workers the shared SHUTDOWN_WORKER is returned; otherwise, with size 3, counter
        // values 0, 1, 2, 3 pick workers 0, 1, 2, 0.
        if (i == 0) {
            return ComputationScheduler.SHUTDOWN_WORKER;
        }
        int i2 = (int) (this.counter % i);
        this.counter++;
        return this.workers[i2];
    }
}
