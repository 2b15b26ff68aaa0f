/*
 * Walks a chain of LinkedEntry from a start entry up to and including an end entry, following
 * previous links in mode 0 and next links otherwise. handle keeps the walk consistent when an
 * entry is removed. lastReturned holds the end bound.
 */
package app.core;

import java.util.Iterator;

public final class NodeIterator extends RemovalHandler implements Iterator {
    public final int mode;
    public LinkedEntry lastReturned;
    public LinkedEntry nextEntry;

    public NodeIterator(LinkedEntry linkedEntry, LinkedEntry linkedEntry2, int i) {
        super();
        this.mode = i;
        this.lastReturned = linkedEntry2;
        this.nextEntry = linkedEntry;
    }

    @Override
    public final void handle(LinkedEntry linkedEntry) {
        LinkedEntry linkedEntry2 = this.lastReturned;
        // If the removed entry is both the next entry and the end, nothing is left to visit, so
        // both are cleared.
        if (linkedEntry2 == linkedEntry && linkedEntry == this.nextEntry) {
            this.nextEntry = null;
            this.lastReturned = null;
            linkedEntry2 = null;
        }
        // A removed end bound moves one step back toward the start.
        if (linkedEntry2 == linkedEntry) {
            switch (this.mode) {
                case 0:
                    linkedEntry2 = linkedEntry2.next;
                    break;
                default:
                    linkedEntry2 = linkedEntry2.previous;
                    break;
            }
            this.lastReturned = linkedEntry2;
        }
        LinkedEntry linkedEntry3 = this.nextEntry;
        if (linkedEntry3 == linkedEntry) {
            this.nextEntry = (linkedEntry3 == linkedEntry2 || linkedEntry2 == null) ? null : nextOf(linkedEntry3);
        }
    }

    public final LinkedEntry nextOf(LinkedEntry linkedEntry) {
        switch (this.mode) {
            case 0:
                return linkedEntry.previous;
            default:
                return linkedEntry.next;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextEntry != null;
    }

    @Override
    public final Object next() {
        LinkedEntry linkedEntry = this.nextEntry;
        LinkedEntry linkedEntry2 = this.lastReturned;
        // In mode 1 over A, B, C with end C, calls return A, B, then C; after C, nextEntry is null
        // and hasNext is false.
        this.nextEntry = (linkedEntry == linkedEntry2 || linkedEntry2 == null) ? null : nextOf(linkedEntry);
        return linkedEntry;
    }
}
