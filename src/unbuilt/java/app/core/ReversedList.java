/*
 * Presents an ArrayList in reverse order as a mutable list view. Every read and write is mapped to
 * the backing list through IndexUtils, so a change made through either list shows in both.
 * Insertion uses reverseInsertIndex rather than reverseIndex because an insert may target the
 * position just past the end.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedList extends AbstractListBase {
    public final ArrayList list;

    public ReversedList(ArrayList list) {
        super(0);
        this.list = list;
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final void add(int i, Object obj) {
        this.list.add(IndexUtils.reverseInsertIndex(i, this), obj);
    }

    @Override
    public final Object removeAt(int i) {
        return this.list.remove(IndexUtils.reverseIndex(i, this));
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int i) {
        return this.list.get(IndexUtils.reverseIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        // Both iterator() and listIterator() start at position 0 of the reversed view.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.list.set(IndexUtils.reverseIndex(i, this), obj);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ReversedListIterator(this, i);
    }
}
