/*
 * Presents a read-only list of length elements, taken from every second slot of a shared array
 * starting at offset, and reports itself as partial.
 */
package app.core;

import java.util.Objects;

public final class ImmutableSlice extends ImmutableCollectionView {
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ImmutableSlice(int i, int i2, Object[] objArr) {
        this.array = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override // java.util.List
    public final Object get(int i) {
        Checks.checkElementIndex(i, this.length);
        // Element i sits at 2 * i + offset; with offset 1, index 2 reads array[5].
        Object r1 = this.array[i + i + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(r1);
        return r1;
    }

    @Override // app.core.ImmutableCollectionView
    public final boolean isPartial() {
        return true;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
