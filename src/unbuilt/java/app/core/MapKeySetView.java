/*
 * Read-only key view backed by a map and a list: size comes from the map, while iteration, array
 * copies and asList come from the list.
 */
package app.core;

import java.util.Iterator;

public final class MapKeySetView extends ImmutableCollectionBase {
    public final transient KeyedImmutableMap map;
    public final transient ImmutableSlice list;

    public MapKeySetView(KeyedImmutableMap map, ImmutableSlice list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        return this.list.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is a map lookup, so a key whose value is null counts as absent.
        if (this.map.get(obj) != null) {
            return true;
        }
        return false;
    }

    @Override
    public final ImmutableCollectionView asList() {
        return this.list;
    }

    @Override
    public final Iterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
