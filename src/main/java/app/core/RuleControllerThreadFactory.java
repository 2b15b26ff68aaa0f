/*
 * Creates threads named RuleControllerThread and marks them as daemons, so they do not keep the
 * JVM running once the other threads finish.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

/** Thread factory. */
public final class RuleControllerThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(runnable, "RuleControllerThread");
        thread.setDaemon(true);
        return thread;
    }
}
