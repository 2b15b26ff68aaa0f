/*
 * Deadline policy that ignores every call: cancel does nothing, and setDelay and setTimeout return
 * this unchanged so chained calls still work.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class NoOpDelay extends DeadlinePolicy {

    @Override
    public final void cancel() {
    }

    @Override
    public final DeadlinePolicy setDelay(long value) {
        return this;
    }

    @Override
    public final DeadlinePolicy setTimeout(long millis) {
        TimeUnit.MILLISECONDS.getClass();
        return this;
    }
}
