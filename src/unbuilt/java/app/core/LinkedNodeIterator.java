/*
 * Iterator that starts at a linked list's head and then follows each entry's previous link. It is
 * also an action handler that steps forward when the entry it points at is handled. isFirst means
 * the head has not been returned yet, or that iteration must restart from the head.
 */
package app.core;

import java.util.Iterator;

public final class LinkedNodeIterator extends ActionHandler implements Iterator {
    public LinkedEntry currentNode;
    public final LinkedList2 list;
    public boolean isFirst;

    public LinkedNodeIterator(LinkedList2 linkedList) {
        this.list = linkedList;
        this.isFirst = true;
    }

    @Override
    public final void handle(LinkedEntry linkedEntry) {
        LinkedEntry current = this.currentNode;
        if (linkedEntry == current) {
            // When the handled entry is the current one, the cursor moves to its next link. If
            // that link is null, isFirst becomes true, so the following call starts again from the
            // head.
            this.currentNode = current.next;
            this.isFirst = this.currentNode == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.isFirst) {
            if (this.list.head == null) {
                return false;
            }
        } else {
            LinkedEntry linkedEntry = this.currentNode;
            // After the head has been returned, another element exists only if the current entry
            // has a previous link.
            if (linkedEntry == null || linkedEntry.previous == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.isFirst) {
            this.isFirst = false;
            LinkedEntry linkedEntry = this.list.head;
            this.currentNode = linkedEntry;
            return linkedEntry;
        }
        LinkedEntry current = this.currentNode;
        LinkedEntry following = null;
        if (current != null) {
            // Advances through previous, not next. If there is no current entry, next() returns
            // null rather than throwing.
            following = current.previous;
        }
        this.currentNode = following;
        return following;
    }
}
