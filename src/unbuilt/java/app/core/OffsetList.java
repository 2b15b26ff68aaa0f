/*
 * Window over another ArrayBackedList, covering size elements from offset, that reads through the
 * delegate's shared internal array. Positions are translated by offset, and index checks use this
 * window's own size.
 */
package app.core;

public final class OffsetList extends ArrayBackedList {
    public final transient int offset;
    public final transient int size;
    public final ArrayBackedList delegate;

    public OffsetList(ArrayBackedList delegate, int offset, int size) {
        super(0);
        this.delegate = delegate;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public int internalArrayStart() {
        // The window's start is the delegate's start plus offset, and its end adds size. Example:
        // delegate start 2, offset 3 and size 4 give start 5 and end 9.
        return this.delegate.internalArrayStart() + this.offset;
    }

    @Override
    public int internalArrayEnd() {
        return this.delegate.internalArrayStart() + this.offset + this.size;
    }

    @Override
    public Object get(int index) {
        // The index is checked against the window size, then shifted. Example: with offset 3,
        // index 1 reads delegate element 4.
        IndexChecks.checkElementIndex(index, this.size);
        return this.delegate.get(index + this.offset);
    }

    public ArrayBackedList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
        int offset = this.offset;
        // The bounds are checked against this window and then shifted. The result comes from the
        // delegate's own subList, not from wrapping this window again.
        return this.delegate.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    public int size() {
        return this.size;
    }
}
