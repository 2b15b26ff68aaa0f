/*
 * Presents the keys of a MutableHashMap as a set, reading size, membership and iteration straight
 * from the map. Removals and clear go through to the map, while adding is refused, since a key
 * cannot be added without a value.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class KeySetView extends BaseMutableSet {
    public final MutableHashMap map;

    public KeySetView(MutableHashMap map) {
        super(0);
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    /**
     * getClass throws NullPointerException for a null collection, so null input fails with that
     * error rather than UnsupportedOperationException.
     */
    public boolean addAll(Collection collection) {
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    public void clear() {
        this.map.clear();
    }

    public boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public Iterator iterator() {
        return new MapIterator(this.map, 1);
    }

    /**
     * Checks mutability before the lookup, then removes by index; an absent key returns false
     * without changing the map.
     */
    public boolean remove(Object obj) {
        this.map.checkMutable();
        int index = this.map.indexOfKey(obj);
        if (index < 0) {
            return false;
        }
        this.map.removeKeyAt(index);
        return true;
    }

    public boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.removeAll(collection);
    }

    public boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.checkMutable();
        return super.retainAll(collection);
    }
}
