/*
 * Walks the children of a ViewGroup by position. hasNext reads the child count afresh on each
 * call, so adding or removing children during iteration changes where the walk ends. remove
 * deletes the child that next returned last.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class ViewGroupIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
    public int index;
    final ViewGroup parent;

    public ViewGroupIterator(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean hasNext() {
        return index < parent.getChildCount();
    }

    @Override
    public final Object next() {
        ViewGroup viewGroup = parent;
        int i = index;
        // The index advances before the lookup, so a null child still uses up its position before
        // the exception is thrown.
        index = i + 1;
        View childAt = viewGroup.getChildAt(i);
        if (childAt == null) {
            throw new IndexOutOfBoundsException();
        }
        return childAt;
    }

    @Override
    public final void remove() {
        ViewGroup viewGroup = parent;
        // Steps the index back by one, so the next call to next returns the child that moves into
        // the removed slot.
        int i = index - 1;
        index = i;
        viewGroup.removeViewAt(i);
    }
}
