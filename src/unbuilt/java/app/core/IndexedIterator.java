/*
 * Index-based iterator over an IndexedMap's keys or values, or over an IndexedSet's elements, with
 * kind choosing which. size is captured at creation and reduced on each remove. remove steps index
 * back one place, so the slot just removed is read again by the next call to next.
 */
package app.core;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, IterableMarker {
    /**
     * Position of the next element to return; always between 0 and size.
     */
    public int index;
    /**
     * Set by next and cleared by remove, so each next allows at most one remove.
     */
    public boolean removable;
    public int size;
    // 0 iterates map keys, 1 map values, 2 set elements
    public int kind;
    public Object source;

    public IndexedIterator(IndexedMap map, int kind) {
        this(map.size);
        this.kind = kind;
        source = map;
    }

    public IndexedIterator(IndexedSet set) {
        this(set.size);
        kind = 2;
        source = set;
    }

    /**
     * Sets only the bound. kind stays 0 and source stays null, so this constructor is meant to be
     * followed by the others setting both.
     */
    public IndexedIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        // Compares against the captured size, so elements added to the source after creation are
        // not visited.
        return index < size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.index;
            Object element;
            switch (kind) {
                case 0:
                    element = ((IndexedMap) source).keyAt(index);
                    break;
                case 1:
                    element = ((IndexedMap) source).valueAt(index);
                    break;
                default:
                    // Any kind other than 0 or 1 reads the set's backing array directly.
                    element = ((IndexedSet) source).array[index];
                    break;
            }
            this.index++;
            removable = true;
            return element;
        }
        // Calling next past the end is reported through IteratorErrors.noSuchElement.
        IteratorErrors.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        if (removable) {
            // For example, after next returns slot 2, index is 3. remove sets it back to 2 and
            // removes slot 2, and size drops from 5 to 4.
            int index = this.index - 1;
            this.index = index;
            switch (kind) {
                // Whether iterating keys or values, removal deletes the whole map entry at that
                // index.
                case 0:
                    ((IndexedMap) source).removeAt(index);
                    break;
                case 1:
                    ((IndexedMap) source).removeAt(index);
                    break;
                default:
                    ((IndexedSet) source).removeAt(index);
                    break;
            }
            size--;
            removable = false;
            return;
        }
        // Reached when remove is called before any next or twice in a row.
        ThrowHelper.illegalState("Call next() before removing an element.");
    }
}
