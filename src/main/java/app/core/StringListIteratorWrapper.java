/*
 * Read-only ListIterator over another list iterator that casts each element it returns to String.
 * Navigation and index methods forward to delegate, while add, set and remove always throw
 * UnsupportedOperationException. Both kind branches behave identically in every method. The
 * constructor does not set delegate, so it must be assigned before any navigation call.
 */
package app.core;

import java.util.ListIterator;

public final class StringListIteratorWrapper implements ListIterator {

    public final int kind;
    /**
     * Mutable and not set by the constructor; until it is assigned, every forwarding method throws
     * NullPointerException.
     */
    public ListIterator delegate;

    public StringListIteratorWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void add(Object element) {
        switch (this.kind) {
            case 0: {
                // The cast runs before the throw, so a non-String argument fails with
                // ClassCastException rather than UnsupportedOperationException; set behaves the
                // same way.
                String string = (String) element;
                throw new UnsupportedOperationException();
            }
            default: {
                String string = (String) element;
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0: {
                return this.delegate.hasNext();
            }
            default: {
                return this.delegate.hasNext();
            }
        }
    }

    @Override
    public final boolean hasPrevious() {
        switch (this.kind) {
            case 0: {
                return this.delegate.hasPrevious();
            }
            default: {
                return this.delegate.hasPrevious();
            }
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                // The cast checks each element. A non-String in the underlying list raises
                // ClassCastException here, after the delegate's cursor has already advanced.
                return (String) this.delegate.next();
            }
            default: {
                return (String) this.delegate.next();
            }
        }
    }

    /**
     * Indices come straight from the delegate, so they match positions in the underlying list.
     */
    @Override
    public final int nextIndex() {
        switch (this.kind) {
            case 0: {
                return this.delegate.nextIndex();
            }
            default: {
                return this.delegate.nextIndex();
            }
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0: {
                // As with next, the cursor moves back before the cast can fail.
                return (String) this.delegate.previous();
            }
            default: {
                return (String) this.delegate.previous();
            }
        }
    }

    @Override
    public final int previousIndex() {
        switch (this.kind) {
            case 0: {
                return this.delegate.previousIndex();
            }
            default: {
                return this.delegate.previousIndex();
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0: {
                // Removal is refused whatever the previous call was, so no method of this wrapper
                // changes the underlying list.
                throw new UnsupportedOperationException();
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    @Override
    public final void set(Object element) {
        switch (this.kind) {
            case 0: {
                String string = (String) element;
                throw new UnsupportedOperationException();
            }
            default: {
                String string = (String) element;
                throw new UnsupportedOperationException();
            }
        }
    }

}
