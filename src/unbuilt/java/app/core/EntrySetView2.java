/*
 * A one-element list over a CompactImmutableMap that exposes the map's single key and value as an
 * immutable entry.
 */
package app.core;

import java.util.AbstractMap;

public final class EntrySetView2 extends ImmutableListBase {
    public final CompactImmutableMap map;

    public EntrySetView2(CompactImmutableMap map) {
        this.map = map;
    }

    @Override
    public final Object get(int i) {
        KClassWrapper.checkIndex(i, 1);
        // Keys and values alternate in the array, so entry i sits at 2i and 2i+1. With size 1,
        // only index 0 passes the check, which reads slots 0 and 1.
        int keyIndex = i + i;
        Object keysAndValues = this.map.keysAndValues;
        Object[] entries = (Object[]) keysAndValues;
        Object key = entries[keyIndex];
        key.getClass();
        int valueIndex = keyIndex + 1;
        Object value = entries[valueIndex];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return 1;
    }
}
