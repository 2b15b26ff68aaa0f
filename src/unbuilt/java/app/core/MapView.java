/*
 * Presents the entries of one of four map types as a Set, with kind choosing the backing type: 0
 * an ArrayBackedMap, 1 a ComparableKeyMap, 2 a SortedKeyMap and 3 a NullKeyMap. Kinds 1 to 3 send
 * add, clear, contains and remove to the map itself. Kind 0 uses the AbstractSet defaults, which
 * work through iterator() and size(). Iteration and size treat any kind other than 0, 1 or 2 as a
 * NullKeyMap.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapView extends AbstractSet {

    /**
     * Selects the backing map type; the map must match it, or the casts below throw
     * ClassCastException.
     */
    public final int kind;
    public final Map map;

    public MapView(Map m, int type) {
        this.kind = type;
        this.map = m;
    }

    @Override
    public boolean add(Object e) {
        // Kind 0 falls to AbstractSet.add, which throws UnsupportedOperationException, so entries
        // cannot be added through that view.
        switch (this.kind) {
            default:
                return super.add(e);
            case 1:
                Map.Entry entry = (Map.Entry) e;
                // An entry already present with an equal value returns false without writing;
                // otherwise putEntry is called with its key and value and true is returned.
                if (!contains(entry)) {
                    ((ComparableKeyMap) map).putEntry((Comparable) entry.getKey(), entry.getValue());
                    return true;
                }
                return false;
            case 2:
                Map.Entry e1 = (Map.Entry) e;
                if (!contains(e1)) {
                    ((SortedKeyMap) map).putEntry((Comparable) e1.getKey(), e1.getValue());
                    return true;
                }
                return false;
            case 3:
                e1 = (Map.Entry) e;
                if (!contains(e1)) {
                    NullKeyMap map1 = (NullKeyMap) this.map;
                    // Only a null key is stored here; for any other key the ClassCastException
                    // helper is called, and false is returned if that call comes back.
                    if (e1.getKey() == null) {
                        map1.putNullKey(e1.getValue());
                        return true;
                    }
                    CrashHandlerTask.throwClassCastException();
                }
                return false;
        }
    }

    @Override
    public void clear() {
        switch (this.kind) {
            default:
                super.clear();
                break;
            case 1:
                ((ComparableKeyMap) map).clear();
                break;
            case 2:
                ((SortedKeyMap) map).clear();
                break;
            case 3:
                ((NullKeyMap) map).clear();
                break;
        }
    }

    @Override
    public boolean contains(Object e) {
        switch (this.kind) {
            default:
                return super.contains(e);
            case 1:
                Map.Entry entry = (Map.Entry) e;
                Object current = ((ComparableKeyMap) map).get(entry.getKey());
                Object value = entry.getValue();
                // The entry matches when the map's value for its key is the same object or an
                // equal one, and the null check keeps equals from being called on null.
                return current == value || (current != null && current.equals(value));
            case 2:
                Map.Entry e1 = (Map.Entry) e;
                current = ((SortedKeyMap) map).get(e1.getKey());
                value = e1.getValue();
                return current == value || (current != null && current.equals(value));
            case 3:
                e1 = (Map.Entry) e;
                Object k = e1.getKey();
                current = ((NullKeyMap) map).get(k);
                value = e1.getValue();
                return current == value || (current != null && current.equals(value));
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ArrayMapIterator((ArrayBackedMap) map);
            case 1:
                // Iterator modes are one lower than the kind: kind 1 uses mode 0, kind 2 uses mode
                // 1, and the NullKeyMap fallback uses mode 2.
                return new EntryIterator((ComparableKeyMap) map, 0);
            case 2:
                return new EntryIterator((SortedKeyMap) map, 1);
        }
        return new EntryIterator((NullKeyMap) map, 2);
    }

    @Override
    public boolean remove(Object e) {
        switch (this.kind) {
            default:
                return super.remove(e);
            case 1:
                Map.Entry e1 = (Map.Entry) e;
                // Removal is by key, but only after contains confirms that the value matches too,
                // so an entry with the right key and a different value leaves the map unchanged
                // and returns false.
                if (contains(e1)) {
                    ((ComparableKeyMap) map).remove(e1.getKey());
                    return true;
                }
                return false;
            case 2:
                e1 = (Map.Entry) e;
                if (contains(e1)) {
                    ((SortedKeyMap) map).remove(e1.getKey());
                    return true;
                }
                return false;
            case 3:
                e1 = (Map.Entry) e;
                if (contains(e1)) {
                    ((NullKeyMap) map).remove(e1.getKey());
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the map's size field directly instead of calling a method.
                return ((ArrayBackedMap) map).size;
            case 1:
                return ((ComparableKeyMap) map).size();
            case 2:
                return ((SortedKeyMap) map).size();
        }
        return ((NullKeyMap) map).size();
    }
}
