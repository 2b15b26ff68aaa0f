/*
 * Tracks resources that belong to a view model and closes them when the model is cleared. Both
 * unkeyed and keyed closeables go into one CloseableRegistry, and keyed entries are read and
 * written under its lock. Clearing marks the registry closed, closes every keyed entry and then
 * every unkeyed entry, and then calls the onCleared hook, which subclasses override.
 */
package app.core;

import java.io.Closeable;
import java.util.Iterator;

public abstract class CloseableViewModel {
    private final CloseableRegistry impl;

    public CloseableViewModel() {
        this.impl = new CloseableRegistry();
    }

    public void addCloseable(AutoCloseable closeable) {
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            impl.add(closeable);
        }
    }

    public void addCloseable(Closeable closeable) {
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            impl.add(closeable);
        }
    }

    public final void addCloseable(String key, AutoCloseable closeable) {
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            // Once the registry is cleared, a newly added keyed resource is closed at once instead
            // of being stored.
            if (impl.closed) {
                CloseableRegistry.closeResource(closeable);
                return;
            }
            AutoCloseable previous;
            synchronized (impl.lock) {
                // put returns the value that was stored under key before, or null, and the caller
                // closes it outside the lock.
                previous = (AutoCloseable) impl.keyedCloseables.put(key, closeable);
            }
            // A closeable replaced under the same key is closed.
            CloseableRegistry.closeResource(previous);
        }
    }

    public final <T extends AutoCloseable> T getCloseable(String key) {
        CloseableRegistry impl = this.impl;
        if (impl != null) {
            AutoCloseable closeable;
            synchronized (impl.lock) {
                closeable = (AutoCloseable) impl.keyedCloseables.get(key);
            }
            // The cast is unchecked, so asking for the wrong type fails only where the caller uses
            // the result.
            return (T) closeable;
        }
        return null;
    }

    public final void clear$lifecycle_viewmodel_release() {
        CloseableRegistry closeableRegistry = this.impl;
        // closed is set before anything is closed, so the close sequence runs at most once, while
        // onCleared below runs on every call.
        if (closeableRegistry != null && !closeableRegistry.closed) {
            closeableRegistry.closed = true;
            synchronized (closeableRegistry.lock) {
                Iterator it = closeableRegistry.keyedCloseables.values().iterator();
                while (it.hasNext()) {
                    CloseableRegistry.closeResource((AutoCloseable) it.next());
                }
                Iterator it2 = closeableRegistry.closeables.iterator();
                while (it2.hasNext()) {
                    CloseableRegistry.closeResource((AutoCloseable) it2.next());
                }
                // Only the unkeyed list is emptied, so keyed entries stay in the map after they
                // are closed.
                closeableRegistry.closeables.clear();
            }
        }
        onCleared();
    }

    public void onCleared() {
    }
}
