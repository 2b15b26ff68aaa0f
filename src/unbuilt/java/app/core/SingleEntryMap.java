/*
 * A Map with exactly one entry, taken from an array holding the key at index 0 and the value at
 * index 1. Lookups compare against that key, every mutating method throws
 * UnsupportedOperationException, and the views are built on first use and cached in transient
 * fields, so after deserialization they are rebuilt when next asked for.
 */
package app.core;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SingleEntryMap implements Map, Serializable {
    /** The current key-value entry */
    public final Object[] keyValue;

    /** Cached entry set view */
    public transient SingleEntryCollection entrySetCache;
    /** Cached key set view */
    public transient SingleEntryCollection keySetCache;
    /** Cached value collection view */
    public transient SingleEntryArrayView valuesCache;

    /**
     * The array is kept as given, not copied, and needs a non-null key at index 0, since get calls
     * equals on it.
     */
    public SingleEntryMap(Object[] keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public int size() {
        // Size is fixed at 1 whatever the array holds.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean containsKey(Object key) {
        // Goes through get, so a key whose stored value is null is reported as absent.
        return get(key) != null;
    }

    @Override
    public boolean containsValue(Object value) {
        // Shares the lazily built values view with values().
        if (valuesCache == null) {
            valuesCache = new SingleEntryArrayView(1, keyValue);
        }
        return valuesCache.contains(value);
    }

    @Override
    public Object get(Object key) {
        Object keyResult = null;
        // A null key never matches; for example with keyValue {"a", 1}, get("a") returns 1 and
        // get("b") returns null.
        if (key != null && keyValue[0].equals(key)) {
            keyResult = keyValue[1];
        }
        return keyResult;
    }

    @Override
    public Object getOrDefault(Object key, Object defaultValue) {
        Object result = get(key);
        // The default is also returned when the stored value itself is null.
        return result != null ? result : defaultValue;
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map m) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set keySet() {
        if (keySetCache == null) {
            SingleEntryArrayView keyView = new SingleEntryArrayView(0, keyValue);
            keySetCache = new SingleEntryCollection(this, keyView, 1);
        }
        return keySetCache;
    }

    @Override
    public Set entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new SingleEntryCollection(this, keyValue, 0);
        }
        return entrySetCache;
    }

    @Override
    public Collection values() {
        if (valuesCache == null) {
            valuesCache = new SingleEntryArrayView(1, keyValue);
        }
        return valuesCache;
    }

    @SuppressWarnings({"rawtypes", "unchecked", "EqualsWhichDoesntCheckParameterClass"})
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map other = (Map) obj;
        // Equality is decided by the entry sets, so any Map holding the same single entry compares
        // equal.
        return this.entrySet().equals(other.entrySet());
    }

    @Override
    public int hashCode() {
        // Sums the hash codes of the entries in the entry set, counting a null entry as 0,
        // matching the Map contract.
        Iterator iterator = entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            i += entry != null ? entry.hashCode() : 0;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each entry prints as key=value, separated by comma and space, inside braces.
        StringBuilder sb = new StringBuilder(8);
        sb.append('{');
        boolean first = true;
        for (Object o : this.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (!first) sb.append(", ");
            first = false;
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append('}');
        return sb.toString();
    }
}
