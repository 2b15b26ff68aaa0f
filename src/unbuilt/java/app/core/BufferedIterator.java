/*
 * Implements a look-ahead iterator. A subclass's computeNext produces one element at a time,
 * either storing it in nextValue and setting state to 1, or setting state to 2 when exhausted.
 * hasNext computes at most once and caches the result, and next consumes the cached element and
 * resets state to 0. Removal is rejected.
 */
package app.core;

import java.util.Iterator;

public abstract class BufferedIterator implements Iterator, IterableMarker {
    public Object nextValue;
    // 0: not computed, 1: value ready, 2: done, 3: computing or failed
    public int state = 0;

    public BufferedIterator() {
    }

    public abstract void computeNext();

    @Override 
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return false;
                }
                Preconditions2.fail("hasNext called when the iterator is in the FAILED state.");
                return false;
            }
            return true;
        }
        // Marking state 3 first means that if computeNext throws or sets no state, later calls
        // land in the failed branch instead of recomputing.
        this.state = 3;
        computeNext();
        return this.state == 1;
    }

    @Override 
    public final Object next() {
        int i = this.state;
        if (i != 1) {
            if (i != 2) {
                this.state = 3;
                computeNext();
                if (this.state == 1) {
                    this.state = 0;
                    return this.nextValue;
                }
            }
            Iterators.throwNoSuchElement();
            return null;
        }
        this.state = 0;
        return this.nextValue;
    }

    @Override 
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public BufferedIterator(int i) {
    }
}
