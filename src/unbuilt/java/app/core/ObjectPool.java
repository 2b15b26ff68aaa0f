/*
 * Fixed-capacity LIFO pool. Slots items[0..size) hold pooled objects: acquire takes the most
 * recently released one and clears its slot, and release stores into the next free slot. Both
 * release methods drop the object when the pool is full; releaseUnique also rejects an object
 * already pooled, compared by identity.
 */
package app.core;

public class ObjectPool {

    public final Object[] items;
    public int size;

    public ObjectPool(int maxPoolSize) {
        // A capacity of zero or less is reported through Check.failArgument.
        if (maxPoolSize <= 0) {
            Check.failArgument("The max pool size must be > 0");
        }
        items = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    public Object acquire() {
        Object instance;

        int lastPoolIndex = size - 1;
        if (lastPoolIndex >= 0) {
            instance = items[lastPoolIndex];
            assert instance != null;
            // Nulling the slot stops the pool from holding a reference to an object that is now in
            // use.
            items[lastPoolIndex] = null;
            size--;
            return instance;
        }

        // An empty pool returns null.
        return null;
    }

    public void release(Object instance) {
        int currentSize = size;
        if (currentSize < items.length) {
            items[currentSize] = instance;
            size = currentSize + 1;
        }
    }

    /**
     * Adds the instance unless it is already in the pool or the pool is full.
     */
    public boolean releaseUnique(Object instance) {
        int currentSize = size;
        // The identity scan costs up to size comparisons per call, for example 256 when a pool of
        // default capacity is full.
        for (int i = 0; i < currentSize; i++) {
            if (items[i] == instance) {
                Check.failState("Already in the pool!");
                return false;
            }
        }

        // If Check.failState returns instead of throwing, a duplicate never reaches this store.
        if (currentSize < items.length) {
            items[currentSize] = instance;
            size = currentSize + 1;
            return true;
        }

        return false;
    }

    public ObjectPool() {
        // The no-argument constructor fixes the capacity at 256 and skips the positive-size check.
        items = new Object[256];
    }
}
