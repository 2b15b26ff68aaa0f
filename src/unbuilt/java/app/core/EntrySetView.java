/*
 * Indexed list of a FlatArrayMap's entries, read from the map's interleaved keysAndValues array.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntrySetView extends IndexedListBase {
    public final FlatArrayMap map;

    public EntrySetView(FlatArrayMap map) {
        super(1);
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        FlatArrayMap map = this.map;
        HexCodec.checkIndex(i, map.size);
        // Entry i sits at slots 2i and 2i+1; e.g. i = 2 reads the key at objArr[4] and the value
        // at objArr[5].
        int i2 = i + i;
        Object[] objArr = map.keysAndValues;
        Object obj = objArr[i2];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        // A null slot throws NullPointerException; the returned entry is immutable, so setValue on
        // it throws.
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
