/*
 * Live collection view of an IndexedMap's values: queries, clearing and removals act on the map
 * itself, while adding throws because a bare value has no key.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection extends BaseCollection {
    public final IndexedMap map;

    public ValuesCollection(IndexedMap indexedMap) {
        super(0);
        this.map = indexedMap;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        // collection.getClass() fails with NullPointerException on a null argument before anything
        // else runs.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new MapValuesIterator(this.map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        IndexedMap indexedMap = this.map;
        // ensureWritable is called before the map is read or changed, here and in removeAll and
        // retainAll.
        indexedMap.ensureWritable();
        // Only the one entry at the index indexOfValue finds is removed; false means no entry
        // holds the value.
        int indexOfValue = indexedMap.indexOfValue(obj);
        if (indexOfValue < 0) {
            return false;
        }
        indexedMap.removeAt(indexOfValue);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.map.ensureWritable();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.map.ensureWritable();
        return super.retainAll(collection);
    }
}
