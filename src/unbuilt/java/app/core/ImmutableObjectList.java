/*
 * Presents the first size entries of a backing array as a read-only list. get checks the index
 * against size through b77.e and rejects null entries.
 */
package app.core;

import java.util.Objects;

public final class ImmutableObjectList extends l96 {
    /**
     * A shared empty list backed by a zero-length array.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(0, new Object[0]);

    public final transient Object[] elements;
    public final transient int size;

    public ImmutableObjectList(int size, Object[] elements) {
        super(2);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Object get(final int index) {
        b77.e(index, this.size);
        Object object = this.elements[index];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public int t() {
        return this.size;
    }

    @Override
    public int v(final Object[] destination) {
        Object[] elements = this.elements;
        int size = this.size;
        // Copies exactly size elements starting at index 0, so destination needs at least that
        // length; the count copied is returned.
        System.arraycopy(elements, 0, destination, 0, size);
        return size;
    }

    @Override
    public Object[] l() {
        return this.elements;
    }

    @Override
    public int m() {
        return 0;
    }
}
