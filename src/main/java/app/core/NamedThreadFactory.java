/*
 * Makes threads named by one of two fixed prefixes plus a running number that all its threads
 * share.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean useWmPrefix;
    public final AtomicInteger threadCounter;

    public NamedThreadFactory(boolean useWmPrefix) {
        this.useWmPrefix = useWmPrefix;
        this.threadCounter = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // A null runnable fails with NullPointerException here, before any number is taken.
        runnable.getClass();
        String prefix = this.useWmPrefix ? "WM.task-" : "androidx.work-";
        // The counter starts at 0 and is incremented before use, so the first thread is WM.task-1
        // or androidx.work-1, and concurrent calls get distinct numbers.
        return new Thread(runnable, new StringBuilder(prefix).append(this.threadCounter.incrementAndGet()).toString());
    }
}
