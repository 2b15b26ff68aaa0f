/*
 * Immutable list backed by an array plus a length that may be shorter than the array. Only the
 * first length slots, starting at index 0, count as elements. The constructor keeps the caller's
 * array reference, and internalArray hands that same array out for bulk access. One shared EMPTY
 * instance covers the zero-length case.
 */
package app.core;

import java.util.Objects;

public final class ImmutableObjectArray extends ImmutableCollectionBase {
    public static final ImmutableObjectArray EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectArray(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public int copyInto(Object[] dst) {
        Object[] elements = this.elements;
        int length = this.length;
        // Copies the first length elements to the start of dst, so dst needs at least length slots
        // or arraycopy throws.
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public int internalLength() {
        return this.length;
    }

    @Override
    public int internalStart() {
        return 0;
    }

    @Override
    public Object get(int index) {
        // Bounds are checked against length, not the array size. For example, with length 2 over a
        // 4-slot array, get(2) fails even though the slot exists.
        MessageTipState.checkIndex(index, this.length);
        Object element = this.elements[index];
        // A null slot inside the range is rejected with NullPointerException rather than returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public int size() {
        return this.length;
    }

    static {
        Object[] noElements = {};
        EMPTY = new ImmutableObjectArray(0, noElements);
    }
}
