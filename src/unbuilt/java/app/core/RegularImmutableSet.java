/*
 * Immutable hash set kept as two arrays. elements holds the members in order for iteration and
 * copying, and hashTable holds them by hash for contains, which probes from each hash masked by
 * mask. The hash code is stored at construction, and EMPTY uses empty arrays for both.
 */
package app.core;

import java.util.Iterator;

public final class RegularImmutableSet extends ImmutableCollectionBase {
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient Object[] hashTable;
    public final transient int mask;
    public final transient int size;
    public static final Object[] emptyArray = new Object[0];
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, emptyArray, emptyArray);

    public RegularImmutableSet(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hashCodeValue = hashCode;
        this.hashTable = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyInto(Object[] dest) {
        // dest must hold at least size slots; copying always starts at index 0 of both arrays.
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, dest, 0, count);
        return count;
    }

    @Override
    public final int arrayEnd() {
        return this.size;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] table = this.hashTable;
            // An empty table, as in EMPTY, answers false without hashing.
            if (table.length != 0) {
                int smear = HashMixer.smear(obj.hashCode());
                // open addressing: probe slots until an empty one is found
                while (true) {
                    // Linear probing wraps through the mask: with mask 7 and a smeared hash of 13,
                    // the probe visits slots 5, 6, 7 and then 8 & 7 = 0. The table must keep at
                    // least one null slot, or a missing element never ends the loop.
                    int i = this.mask & smear;
                    Object candidate = table[i];
                    if (candidate != null) {
                        if (candidate.equals(obj)) {
                            return true;
                        }
                        smear = i + 1;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final ImmutableCollectionView createList() {
        Object[] source = this.elements;
        int count = this.size;
        return ImmutableCollectionView.fromArray(count, source);
    }

    @Override
    public final Object[] backingArray() {
        return this.elements;
    }

    @Override
    public final int hashCode() {
        return this.hashCodeValue;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
