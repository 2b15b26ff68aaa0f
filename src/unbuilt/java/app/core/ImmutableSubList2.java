package app.core;

/**
 * Read-only window over another immutable collection view. offset and length place the window
 * inside the source, reads are shifted by offset and checked against length, and the source's
 * internal array is shared. A nested subList goes straight to the source, so windows never stack
 * on one another.
 */
public final class ImmutableSubList2 extends ImmutableCollectionView {
    public final ImmutableCollectionView source;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList2(ImmutableCollectionView immutableCollectionView, int i, int i2) {
        this.source = immutableCollectionView;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public int getEndIndex() {
        // For example, a source starting at 2 with offset 3 and length 4 gives start index 5 and
        // end index 9.
        return this.source.getStartIndex() + this.offset + this.length;
    }

    @Override
    public int getStartIndex() {
        return this.source.getStartIndex() + this.offset;
    }

    @Override
    public Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        ImmutableCollectionView immutableCollectionView = this.source;
        int i2 = this.offset;
        // The index is checked against this view's length and then shifted. With offset 3, index 1
        // reads source element 4.
        return immutableCollectionView.get(i + i2);
    }

    @Override
    public Object[] internalArray() {
        return this.source.internalArray();
    }

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public ImmutableCollectionView subList(int i, int i2) {
        Checks.checkPositionIndexes(i, i2, this.length);
        int i3 = this.offset;
        // Bounds are checked against this view and then shifted, so subList(1, 3) with offset 3
        // becomes source.subList(4, 6).
        return this.source.subList(i + i3, i2 + i3);
    }
}
