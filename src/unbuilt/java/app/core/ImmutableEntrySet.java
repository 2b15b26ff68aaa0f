/*
 * Set view over a map's entries, backed by an array, with its size fixed at construction.
 * Iteration and array copying both go through one list view. That view is created on first use and
 * cached in the inherited asList field. Membership is answered by looking the key up in the map
 * instead of scanning the array.
 */
package app.core;

import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient Object[] entries;
    public final transient int length;

    public ImmutableEntrySet(ImmutableMapBase immutableMapBase, Object[] objArr, int i) {
        this.map = immutableMapBase;
        this.entries = objArr;
        this.length = i;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        ImmutableListBase list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.copyIntoArray(objArr);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value is never reported as contained. A value matches only if
            // it equals the map's current value for that key.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final ListIteratorBase iterator() {
        ImmutableListBase list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    public final ImmutableListBase createAsList() {
        return new EntryListView(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        // Returns the length given to the constructor, which may be smaller than entries.length.
        return this.length;
    }
}
