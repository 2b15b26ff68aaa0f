/*
 * Read-only reversed view over another list. No elements are copied; each index i maps to size - 1
 * - i in the original. reverse hands back the original list.
 */
package app.core;

public final class ReversedImmutableList extends ReadOnlyList {
    public final transient ReadOnlyList original;

    public ReversedImmutableList(ReadOnlyList readOnlyList) {
        super(2);
        this.original = readOnlyList;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.original.contains(obj);
    }

    @Override
    public final Object get(int i) {
        ReadOnlyList readOnlyList = this.original;
        IndexChecks.checkElementIndex(i, readOnlyList.size());
        // With size 5, index 0 reads original index 4 and index 4 reads 0.
        return readOnlyList.get((readOnlyList.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object obj) {
        ReadOnlyList readOnlyList = this.original;
        // The first match in reversed order is the last one in the original: in [a, b, a],
        // lastIndexOf(a) is 2, giving 0.
        int lastIndexOf = readOnlyList.lastIndexOf(obj);
        if (lastIndexOf >= 0) {
            return (readOnlyList.size() - 1) - lastIndexOf;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        ReadOnlyList readOnlyList = this.original;
        int indexOf = readOnlyList.indexOf(obj);
        if (indexOf >= 0) {
            return (readOnlyList.size() - 1) - indexOf;
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.original.size();
    }

    @Override
    public final ReadOnlyList reverse() {
        return this.original;
    }

    @Override
    public final ReadOnlyList subList(int i, int i2) {
        ReadOnlyList readOnlyList = this.original;
        IndexChecks.checkPositionIndexes(i, i2, readOnlyList.size());
        // Bounds are mirrored and swapped: with size 5, subList(1, 3) takes original [2, 4) and
        // reverses it, yielding original elements 3 then 2.
        return readOnlyList.subList(readOnlyList.size() - i2, readOnlyList.size() - i).reverse();
    }
}
