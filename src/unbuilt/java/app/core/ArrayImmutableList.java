/*
 * Backs an immutable list with an array and an explicit length, and exposes that array as the
 * list's internal storage over the range from 0 to length.
 */
package app.core;

import java.util.Objects;

public final class ArrayImmutableList extends BaseImmutableList {

    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(0, new Object[0]);

    public final transient Object[] elements;

    public final transient int length;

    /**
     * Only the first length slots of elements are ever read; the constructor checks neither the
     * count nor the array.
     */
    public ArrayImmutableList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst must have room for length slots starting at index 0; the method returns length,
        // which is the number of slots written.
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return length;
    }

    @Override
    public final Object get(int index) {
        Checks.checkElementIndex(index, length);
        Object result = elements[index];
        // A null slot is rejected when it is read, because requireNonNull throws
        // NullPointerException.
        Objects.requireNonNull(result);
        return result;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }
}
