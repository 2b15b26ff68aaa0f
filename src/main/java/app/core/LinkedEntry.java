/*
 * Map entry with a fixed key and value plus next and previous links, so entries can form a doubly
 * linked list; its value cannot be replaced.
 */
package app.core;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public LinkedEntry next;
    public LinkedEntry previous;
    public final Object key;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Matches only other LinkedEntry objects with an equal key and value; both must be non-null
     * here and in hashCode.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof LinkedEntry) {
            LinkedEntry entry = (LinkedEntry) object;
            if (this.key.equals(entry.key) && this.value.equals(entry.value)) {
                return true;
            }
        }
        return false;
    }

    public Object getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    public int hashCode() {
        // XOR of the key and value hashes, the form Map.Entry specifies for hashCode.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    public Object setValue(Object object) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.key);
        sb.append("=");
        sb.append(this.value);
        return sb.toString();
    }
}
