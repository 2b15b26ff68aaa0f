/*
 * Defers writing an id and key entry to the controller's log store until call runs. It skips the
 * write when the controller's request state reports an active request, and call always returns
 * null.
 */
package app.core;

import java.util.concurrent.Callable;

public final class DeferredNotify implements Callable<Object> {
    public final CrashController owner;
    public final long id;
    public final String key;

    public DeferredNotify(CrashController owner, long id, String key) {
        this.owner = owner;
        this.id = id;
        this.key = key;
    }

    @Override
    public final Object call() {
        CrashController controller = this.owner;
        RequestState state = controller.requestState;
        // Only writes while no request is active
        if (state == null || !state.active.get()) {
            ((LogQueueStore) controller.logManager.store).writeEntry(this.id, this.key);
        }
        return null;
    }
}
