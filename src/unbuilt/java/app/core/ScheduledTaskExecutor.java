/*
 * Passes its ThreadFactory to the base class and adds lastSubmitTime, which starts at zero.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class ScheduledTaskExecutor extends ThreadFactoryBase {

    public ScheduledTaskExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }

    public long lastSubmitTime = 0L;
}
