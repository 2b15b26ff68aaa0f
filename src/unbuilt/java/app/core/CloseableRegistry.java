/*
 * Collects AutoCloseable resources in an insertion-ordered set, guarded by a lock. Once the
 * volatile closed flag is set, a new resource is closed at once instead of being stored.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class CloseableRegistry
{
    public final LinkedHashSet closeables;
    public final LockHolder lock;
    public final LinkedHashMap keyedCloseables;
    public volatile boolean closed;
    
    public CloseableRegistry() {
        this.lock = new LockHolder(21);
        this.keyedCloseables = new LinkedHashMap();
        this.closeables = new LinkedHashSet();
    }
    
    /**
     * A null resource is ignored. Any exception thrown while closing is passed to
     * CrashHandlerTask.throwAsRuntime.
     */
    public static void closeResource(final AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                MapCollectionUtil.close(autoCloseable);
            }
            catch (Exception ex) {
                CrashHandlerTask.throwAsRuntime(ex);
            }
        }
    }
    
    public final void add(final AutoCloseable closeable) {
        // The flag is read before the lock is taken; a registry that is already closed never
        // stores the resource.
        if (this.closed) {
            closeResource(closeable);
            return;
        }
        synchronized (this.lock) {
            // Being a set, the collection keeps a resource only once, even if it is added twice.
            this.closeables.add(closeable);
            final Unit instance = Unit.INSTANCE;
        }
    }
}
