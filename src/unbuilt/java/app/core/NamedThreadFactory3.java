/*
 * Creates threads in one of three ways chosen by kind. Kind 0 takes a thread from the wrapped
 * factory and renames it, and kind 1 wraps the task in RunnableWrapper before handing it to the
 * wrapped factory. Any other kind builds a plain thread numbered from a shared counter.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final int kind;
    public Object factory;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                Thread newThread = ((ThreadFactory) this.factory).newThread(runnable);
                newThread.setName("ScionFrontendApi");
                return newThread;
            case 1:
                return ((ThreadFactory) this.factory).newThread(new RunnableWrapper(3, runnable));
            default:
                Thread thread = new Thread(runnable);
                // getAndIncrement numbers threads arch_disk_io_0, arch_disk_io_1 and so on; only
                // the int constructor with 2 stores that counter, so kinds other than 0 and 1 need
                // it.
                thread.setName("arch_disk_io_" + ((AtomicInteger) this.factory).getAndIncrement());
                return thread;
        }
    }

    public NamedThreadFactory3(ThreadFactory threadFactory) {
        this.kind = 1;
        this.factory = threadFactory;
    }

    /**
     * Apart from kind 2, factory is left null here, so kind 0 needs it assigned before newThread
     * is called.
     */
    public NamedThreadFactory3(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                // Counter used to number the disk io threads
                this.factory = new AtomicInteger(0);
                return;
        }
    }
}
