/*
 * Iterates an e96 list in both directions with a cursor index that stays between 0 and the size
 * read at construction. next returns the item at the cursor and then advances; previous steps back
 * and then returns that item. add and set always throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class IndexedListIterator extends ListIteratorBase implements ListIterator {

    public int index;
    public final int size;
    public final e96 list;

    public IndexedListIterator(e96 list, int index) {
        super(4);
        this.list = list;
        int sizeValue = list.size();
        // The start index may equal the size, which puts the cursor after the last item so that
        // only previous yields anything. Outside 0..size, the constructor calls vx0.d with a
        // message built by HexCodec.n and then throws.
        if (index >= 0 && index <= sizeValue) {
            this.size = sizeValue;
            this.index = index;
        } else {
            vx0.d(HexCodec.n("index", index, sizeValue));
            throw null;
        }
    }

    public final Object getItem(final int i) {
        final Object item = this.list.get(i);

        return item;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        final int index = this.index;
        final int size = this.size;
        final boolean flag = index < size;

        return flag;
    }

    @Override
    public final boolean hasPrevious() {
        final int index = this.index;
        final boolean flag = index > 0;

        return flag;
    }

    @Override
    public final int nextIndex() {
        final int i = this.index;

        return i;
    }

    @Override
    public final int previousIndex() {
        final int index = this.index;
        final int i = index - 1;

        return i;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        boolean hasNext = hasNext();
        Object i = null;

        if (hasNext) {
            // Example: with size 3 and index 2, next returns item 2 and leaves index at 3, so
            // hasNext becomes false.
            int index = this.index;
            int i2 = index + 1;
            this.index = i2;

            return getItem(index);
        }

        ci5.a();

        return i;
    }

    @Override
    public final Object previous() {
        boolean hasPrevious = hasPrevious();
        Object i = null;

        if (hasPrevious) {
            // Because previous decrements first, calling previous right after next returned item 2
            // returns item 2 again.
            int index = this.index - 1;
            this.index = index;

            return getItem(index);
        }

        ci5.a();

        return i;
    }

}
