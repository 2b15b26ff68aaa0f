/*
 * Caches SqlStatement values under numeric keys with LRU eviction, and closes a statement only
 * when it is evicted to make room, not when it is replaced by put or removed.
 */
package app.core;

import android.util.LruCache;

public final class CloseableLruCache extends LruCache {
    public CloseableLruCache(final int maxSize) {
        super(maxSize);
    }

    @Override
    public final void entryRemoved(final boolean evicted, final Object key, final Object oldValue, final Object newValue) {
        ((Number) key).intValue();
        final SqlStatement oldStatement = (SqlStatement) oldValue;
        final SqlStatement newStatement = (SqlStatement) newValue;
        if (evicted) {
            oldStatement.close();
        }
    }
}
