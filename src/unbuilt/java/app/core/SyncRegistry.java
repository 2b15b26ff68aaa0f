package app.core;

import java.util.HashMap;

public final class SyncRegistry {
    public static final TypedDispatcher lockHelper = new TypedDispatcher(19);
    public static final HashMap registry = new HashMap();

    /**
     * A null identity throws NullPointerException before the lock is taken.
     */
    public final void runSynchronized(Object identity, String key) {
        identity.getClass();
        // Only acquires and releases the shared lock; nothing is done while holding it.
        synchronized (GlobalLock.lock) {
        }
    }
}
