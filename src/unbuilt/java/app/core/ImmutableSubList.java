/*
 * Read-only view of a range of another immutable list, with no copying. Indexes are checked
 * against this view's length and then shifted by offset into the source. The internal array is
 * shared with the source.
 */
package app.core;

public final class ImmutableSubList extends BaseImmutableList {
    public final BaseImmutableList source;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(BaseImmutableList source, int offset, int length) {
        super(1);
        this.source = source;
        this.offset = offset;
        this.length = length;
    }

    public Object get(int index) {
        HexCodec.checkIndex(index, this.length);
        // Example: with offset 2 and length 3, get(1) returns source.get(3), and get(3) fails the
        // index check.
        return this.source.get(index + this.offset);
    }

    public int getEndIndex() {
        // Start and end are absolute positions, built on the source's own start.
        return this.source.getStartIndex() + this.offset + this.length;
    }

    public int getStartIndex() {
        return this.source.getStartIndex() + this.offset;
    }

    public int size() {
        return this.length;
    }

    public Object[] getInternalArray() {
        return this.source.getInternalArray();
    }

    public BaseImmutableList subList(int fromIndex, int toIndex) {
        HexCodec.checkRange(fromIndex, toIndex, this.length);
        // Bounds are checked against this view, then shifted. With offset 2, subList(0, 2) becomes
        // source.subList(2, 4), so nested sublists never wrap one another.
        return this.source.subList(fromIndex + this.offset, toIndex + this.offset);
    }
}
