/*
 * Immutable hash set that keeps its elements twice: an ordered array used for size, copying and
 * iteration, and an open-addressed table probed through mask for membership. The hash code is
 * stored at construction, and the list view used for iteration is built on first use and kept in
 * asList.
 */
package app.core;

public final class RegularImmutableSet2 extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * EMPTY uses one empty array as both elements and table, with zero hash, mask and length.
     */
    public static final RegularImmutableSet2 EMPTY = new RegularImmutableSet2(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int length;

    public RegularImmutableSet2(int hash, int mask, int length, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.length = length;
    }

    @Override
    public final boolean contains(Object obj) {
        Object[] table = this.table;
        // Null and an empty table both give false without probing, so EMPTY never reaches the
        // loop.
        if (obj != null && table.length != 0) {
            // Open addressing: probe linearly until an empty slot is reached.
            int index = HashUtil.smear(obj == null ? 0 : obj.hashCode());
            while (true) {
                // Masking wraps the index, so with mask 7 a probe at 7 continues at 0. Probing
                // stops only at a null slot or a match, so a miss ends only if the table has at
                // least one empty slot.
                index &= this.mask;
                Object candidate = table[index];
                if (candidate == null) {
                    return false;
                }
                if (candidate.equals(obj)) {
                    return true;
                }
                index++;
            }
        }
        return false;
    }

    @Override
    public final int copyElements(Object[] target) {
        Object[] elements = this.elements;
        int length = this.length;
        // Copies the first length elements into target from index 0 and returns that count.
        System.arraycopy(elements, 0, target, 0, length);
        return length;
    }

    @Override
    public final Object[] getInternalArray() {
        return this.elements;
    }

    @Override
    public final int getArrayLength() {
        return this.length;
    }

    @Override
    public final int getArrayStart() {
        return 0;
    }

    @Override
    public final ListIteratorBase listIterator() {
        // The list view is made from elements and length on the first call and reused after that.
        // Either way, iteration starts at index 0.
        ImmutableListView cached = this.asList;
        if (cached == null) {
            Object[] elements = this.elements;
            int length = this.length;
            ImmutableListView created = ImmutableListView.fromArray(length, elements);
            this.asList = created;
            return created.listIterator(0);
        }
        return cached.listIterator(0);
    }

    @Override
    public final int hashCode() {
        // Returns the hash given at construction without recomputing it.
        return this.hash;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
