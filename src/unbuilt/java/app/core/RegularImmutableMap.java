/*
 * Immutable map that stores entries as alternating keys and values in one array. get compares a
 * lone entry directly. With more entries it probes an open-addressing table whose slots hold array
 * indices of keys, sized as bytes, shorts or ints. A null key, a missing key or an empty map all
 * yield null. size reports the stored entry count rather than measuring the array.
 */
package app.core;

public final class RegularImmutableMap extends ImmutableMapBase {
    private static final long serialVersionUID = 0;
    /**
     * Each key sits at an even index and its value right after it, so keyIndex ^ 1 moves from key
     * to value. For example, a key at 4 has its value at 5.
     */
    public final transient Object[] alternatingKeysAndValues;
    public final transient int entryCount;
    public final transient Object hashTable;

    public RegularImmutableMap(
            Object hashTable, Object[] keysAndValues, int entryCount) {
        this.hashTable = hashTable;
        this.alternatingKeysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    @Override
    public final Object get(Object key) {
        Object value = null;
        RegularImmutableMap regularImmutableMap = this;
        if (key != null) {
            Object[] keysAndValues = regularImmutableMap.alternatingKeysAndValues;
            // With one entry no table is needed, and the lone key at slot 0 is compared directly.
            if (entryCount == 1) {
                Object onlyKey = keysAndValues[0];
                onlyKey.getClass();
                if (onlyKey.equals(key)) {
                    Object onlyValue = keysAndValues[1];
                    onlyValue.getClass();
                    value = onlyValue;
                }
            } else {
                Object table = regularImmutableMap.hashTable;
                // The empty map has no table, so any lookup on it ends here.
                if (table == null) {
                    return null;
                }
                if (table instanceof byte[]) {
                    byte[] byteTable = (byte[]) table;
                    // Masking with length - 1 wraps the probe only when the table length is a
                    // power of two. For example, length 8 gives mask 7, so a probe at 9 wraps to
                    // slot 1.
                    int mask = byteTable.length - 1;
                    int bucket = ex6.b(key.hashCode());
                    while (true) {
                        int slot = bucket & mask;
                        // Byte slots are read unsigned, so 255 marks an empty slot and stored
                        // indices run from 0 to 254.
                        int keyIndex = byteTable[slot] & 255;
                        if (keyIndex == 255) {
                            return null;
                        }
                        if (key.equals(keysAndValues[keyIndex])) {
                            value = keysAndValues[keyIndex ^ 1];
                            break;
                        }
                        // Linear probing moves to the next slot on a miss. The loop ends only at
                        // the key or an empty slot, so the table must always keep at least one
                        // empty slot.
                        bucket = slot + 1;
                    }
                } else if (table instanceof short[]) {
                    short[] shortTable = (short[]) table;
                    int mask = shortTable.length - 1;
                    int bucket = ex6.b(key.hashCode());
                    while (true) {
                        int slot = bucket & mask;
                        // Same probe with 16-bit unsigned indices, where 65535 marks an empty
                        // slot.
                        int keyIndex = shortTable[slot] & 65535;
                        if (keyIndex == 65535) {
                            return null;
                        }
                        if (key.equals(keysAndValues[keyIndex])) {
                            value = keysAndValues[keyIndex ^ 1];
                            break;
                        }
                        bucket = slot + 1;
                    }
                } else {
                    int[] intTable = (int[]) table;
                    int mask = intTable.length - 1;
                    int bucket = ex6.b(key.hashCode());
                    while (true) {
                        int slot = bucket & mask;
                        int keyIndex = intTable[slot];
                        // Int slots store raw indices, with -1 as the empty marker.
                        if (keyIndex == -1) {
                            return null;
                        }
                        if (key.equals(keysAndValues[keyIndex])) {
                            value = keysAndValues[keyIndex ^ 1];
                            break;
                        }
                        bucket = slot + 1;
                    }
                }
            }
        } else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
    /**
     * Shared empty map with zero entries and no table, so get on it returns null for every key.
     */
    public static final RegularImmutableMap EMPTY = new RegularImmutableMap(null, new Object[0], 0);
}
