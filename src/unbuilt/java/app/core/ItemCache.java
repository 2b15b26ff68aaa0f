/*
 * Shared instance that looks a CachedComposition up by key in cache; a null key returns null
 * without a lookup.
 */
package app.core;

public final class ItemCache {
    public static final ItemCache INSTANCE = new ItemCache();
    public final PrimitiveFunction cache = new PrimitiveFunction(20);

    public final CachedComposition findByKey(String key) {
        if (key == null) {
            return null;
        }
        return (CachedComposition) cache.get(key);
    }
}
