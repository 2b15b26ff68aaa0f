/*
 * Iterator with two modes, set by the constructor used. Kind 0 maps each element of sequence.a
 * through sequence.b. Kind 1 walks a view tree depth first, returning each view before anything
 * from the hp5 iterator built for it, and keeps the paused outer iterators in source. In both
 * modes hasNext only asks current, and remove always throws.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ViewTreeIterator implements Iterator, un2 {
    public final int kind;
    public final Object source;
    /**
     * The iterator that next reads from; in kind 1 it is swapped on every descent and every return
     * to a saved level.
     */
    public Iterator current;

    public ViewTreeIterator(ya5 sequence) {
        this.kind = 0;
        this.source = sequence;
        this.current = sequence.a.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.current.hasNext();
            default:
                return this.current.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Iterator iterator;
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((ya5) source).b.invoke(this.current.next());
            default:
                Object next = this.current.next();
                View view = (View) next;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                if (viewGroup != null) {
                    iterator = new hp5(viewGroup);
                } else {
                    iterator = null;
                }
                // Example: current yields group A, whose hp5 yields B, and then C. next returns A
                // and saves current; next returns B, finds hp5 used up and restores the saved
                // iterator; next returns C.
                if (iterator != null && iterator.hasNext()) {
                    // Descend into the child group and remember where to resume.
                    ((ArrayList) source).add(this.current);
                    this.current = iterator;
                } else {
                    // Climbs out of every used-up level at once, so afterwards current has more
                    // elements or no saved iterators remain.
                    while (!this.current.hasNext() && !((ArrayList) source).isEmpty()) {
                        this.current = (Iterator) CollectionsKt.O((ArrayList) source);
                        fn0.u((ArrayList) source);
                    }
                }
                return next;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ViewTreeIterator(hp5 childIterator) {
        this.kind = 1;
        this.source = new ArrayList();
        this.current = childIterator;
    }
}
