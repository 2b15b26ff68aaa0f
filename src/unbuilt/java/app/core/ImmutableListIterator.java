/*
 * Read-only, bidirectional iterator over an immutable list. index is a cursor between elements, in
 * the range 0 to size. next reads at the cursor and then advances; previous steps back and then
 * reads. add and set throw UnsupportedOperationException.
 */
package app.core;

import java.util.ListIterator;

public final class ImmutableListIterator extends ListIteratorBase implements ListIterator {
    public final int size;
    public int index;
    public final ImmutableListBase list;

    public ImmutableListIterator(ImmutableListBase immutableList, int i) {
        super(0);
        int size = immutableList.size();
        // A start position equal to size is accepted, giving an iterator that begins at the end.
        MessageTipState.checkPositionIndex(i, size);
        // Size is captured once, so hasNext compares against the list's size at construction time.
        this.size = size;
        this.index = i;
        this.list = immutableList;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return elementAt(i);
        }
        ErrorHandler2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            // Example: with size 3 and index 3, previous moves index to 2 and returns element 2;
            // previousIndex then reports 1.
            int i = this.index - 1;
            this.index = i;
            return elementAt(i);
        }
        ErrorHandler2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
