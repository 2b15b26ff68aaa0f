/*
 * Base of read-only hash sets. construct removes duplicates through an open-addressing table, then
 * picks an empty, singleton or table-backed set by the unique count. expectedTableSize picks
 * power-of-two table sizes kept at most 70 percent full. equals and hashCode follow the Set
 * contract by summing element hashes. Serialization goes through writeReplace as a list of the
 * elements.
 */
package app.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSetBase extends ReadOnlyCollection implements Set {
    public static final int ZERO;
    /**
     * Transient, so it is left out of default serialization.
     */
    public transient ElementList asList;

    static {
        ZERO = 0;
    }

    /**
     * For example, 6 gives highestOneBit(5) << 1 = 8, and since 8 * 0.7 = 5.6 < 6 it doubles to
     * 16; 3 gives 4, then 8. Values under 2 are treated as 2.
     */
    public static int expectedTableSize(int i) {
        int max = Math.max(i, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (highestOneBit * 0.7d < max) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        // Past the loop's range the size is capped at 1073741824; requests at or above that value
        // are rejected.
        boolean z = true;
        if (max >= 1073741824) {
            z = false;
        }
        if (!z) {
            Preconditions2.reject("collection too large");
            return 0;
        }
        return 1073741824;
    }

    /**
     * Uses and overwrites the caller's array: unique elements are compacted to the front, and
     * slots from uniqueCount to n are nulled.
     */
    public static ImmutableSetBase construct(int n, Object... elements) {
        if (n != 0) {
            if (n != 1) {
                int tableSize = expectedTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniqueCount = 0;
                for (int index = 0; index < n; index++) {
                    Object element = elements[index];
                    // Null elements are refused, with the offending index in the message.
                    if (element == null) {
                        throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
                    }
                    int elementHash = element.hashCode();
                    // Equal elements have equal hashes, so they always start probing from the same
                    // slot.
                    int slot = HashMixer.smear(elementHash);
                    // Open addressing: probe until a free slot or an equal element is found
                    while (true) {
                        int tableIndex = slot & mask;
                        Object existing = table[tableIndex];
                        if (existing == null) {
                            elements[uniqueCount] = element;
                            table[tableIndex] = element;
                            hashCode += elementHash;
                            uniqueCount++;
                            break;
                        }
                        if (existing.equals(element)) {
                            break;
                        }
                        // Linear probing: on a collision it moves to the next slot, wrapping
                        // through the mask.
                        slot++;
                    }
                }
                Arrays.fill(elements, uniqueCount, n, null);
                if (uniqueCount == 1) {
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    return new SingletonSet(element);
                }
                // Many duplicates leave the table oversized. Six inputs with two unique give a
                // 16-slot table, while two need only 4 (< 8), so it rebuilds from the compacted
                // prefix.
                if (expectedTableSize(uniqueCount) < tableSize / 2) {
                    return construct(uniqueCount, elements);
                }
                int length = elements.length;
                // The array is trimmed unless the uniques fill at least three quarters of it: with
                // length 8, five uniques are copied and six reuse the array.
                Object[] uniqueElements = uniqueCount < (length >> 1) + (length >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new RegularImmutableSet2(hashCode, mask, uniqueCount, uniqueElements, table);
            }
            Object element = elements[0];
            Objects.requireNonNull(element);
            return new SingletonSet(element);
        }
        return RegularImmutableSet2.EMPTY;
    }

    @Override // java.lang.Object, java.util.Set
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two table-backed sets with different hash codes cannot be equal, so that case returns
        // false without comparing elements.
        if (!(obj instanceof ImmutableSetBase) || !(this instanceof RegularImmutableSet2) || !(obj instanceof RegularImmutableSet2) || hashCode() == obj.hashCode()) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // Sets that throw on foreign or null elements during containsAll count as
                    // unequal.
                    return size() == set.size() && containsAll(set);
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object, java.util.Set
    public int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Sums element hash codes with int overflow, counting null as 0.
            i = ~(~(i + (next != null ? next.hashCode() : 0)));
        }
        return i;
    }

    @Override // app.core.ReadOnlyCollection
    public Object writeReplace() {
        // Serializes as a SerializedList of the current elements rather than as this object.
        return new SerializedList(toArray(ReadOnlyCollection.EMPTY_ARRAY));
    }
}
