/*
 * Exposes an ObjectMap as a java.util.Map. The entry, key and value views are built once on first
 * request and cached in fields, so later calls return the same view objects. The bulk key
 * operations work through the base class's containsKey, remove, keyAt and removeAt. They report
 * whether anything changed by comparing the size field before and after.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends ObjectMap implements Map {
    public MapView entrySetCache;
    public KeySetView keySetCache;
    public ValuesView valuesCache;

    @Override
    public final Set entrySet() {
        // Lazy cache: the first call builds the view and stores it, and every later call returns
        // that same instance; keySet and values follow the same pattern.
        MapView cached = this.entrySetCache;
        if (cached != null) {
            return cached;
        }
        MapView created = new MapView(this, 0);
        this.entrySetCache = created;
        return created;
    }

    @Override
    public final Set keySet() {
        KeySetView cached = this.keySetCache;
        if (cached != null) {
            return cached;
        }
        KeySetView created = new KeySetView(this);
        this.keySetCache = created;
        return created;
    }

    @Override
    public final Collection values() {
        ValuesView cached = this.valuesCache;
        if (cached != null) {
            return cached;
        }
        ValuesView created = new ValuesView(this);
        this.valuesCache = created;
        return created;
    }

    public ArrayMap(int i) {
        super(i);
    }

    public ArrayMap(ObjectMap map) {
        super(map);
    }

    /**
     * Returns false at the first key not present in the map; an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection) {
        // Success is judged by size alone, so keys not in the map change nothing; the result is
        // true if at least one key was actually removed.
        int previousSize = this.size;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        if (previousSize != this.size) {
            return true;
        }
        return false;
    }

    @Override
    public final void putAll(Map map) {
        int currentSize = this.size;
        // Reserves room once for the worst case of every incoming key being new, instead of
        // growing during the loop; keys already present just need less room than reserved.
        ensureCapacity(map.size() + currentSize);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public final boolean retainAllKeys(Collection collection) {
        int previousSize = this.size;
        // Iterates from the highest index down, so every index still to be visited lies below any
        // entry just removed.
        for (int index = previousSize - 1; index >= 0; index--) {
            if (!collection.contains(keyAt(index))) {
                removeAt(index);
            }
        }
        if (previousSize != this.size) {
            return true;
        }
        return false;
    }
}
