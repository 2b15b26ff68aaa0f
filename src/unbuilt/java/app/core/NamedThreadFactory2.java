/*
 * Creates threads from the platform default factory. Each runnable is wrapped in an
 * IndexedRunnable tied to this factory with argument 12, and each thread is named from namePrefix
 * plus a per-factory counter.
 */
package app.core;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy strictModePolicy;
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory2(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        this.priority = i;
        this.strictModePolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = DEFAULT_FACTORY.newThread(new IndexedRunnable(this, 12, runnable));
        Locale locale = Locale.ROOT;
        // getAndIncrement gives each call a distinct number starting at 0, even under concurrent
        // calls. For example, prefix "Io" yields "Io Thread #0", then "Io Thread #1".
        long andIncrement = this.threadCount.getAndIncrement();
        thread.setName(this.namePrefix + " Thread #" + andIncrement);
        return thread;
    }
}
