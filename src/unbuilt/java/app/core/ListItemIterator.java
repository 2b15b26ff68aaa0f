/*
 * Bidirectional ListIterator over an ItemList that adds backward movement, insertion and
 * replacement to the base iterator's cursor, lastIndex and expectedModCount state. Each mutating
 * call checks for concurrent modification before touching the list, and it turns an out-of-range
 * index into a concurrent-modification report.
 */
package app.core;

import java.util.ListIterator;

public final class ListItemIterator extends ItemIteratorBase implements ListIterator {
    public final ItemList list;

    public ListItemIterator(ItemList itemList, int index) {
        super(itemList);
        this.list = itemList;
        // Starting the cursor at index makes the first previous call return element index - 1.
        this.cursor = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        ListItem item = (ListItem) obj;
        ItemList itemList = this.list;
        checkModification();
        try {
            int i = this.cursor;
            itemList.insert(i, item);
            this.cursor = i + 1;
            // Clearing lastIndex sends an immediate set call to the illegal-state report.
            this.lastIndex = -1;
            // Resyncing the count keeps this iterator's own insert from reading as a concurrent
            // change.
            this.expectedModCount = ItemList.getModCount(itemList);
        } catch (IndexOutOfBoundsException unused) {
            Preconditions2.concurrentModification();
        }
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor != 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        checkModification();
        int i = this.cursor - 1;
        // For example, cursor 3 moves to 2 and returns element 2, which set would then replace.
        if (i >= 0) {
            this.cursor = i;
            this.lastIndex = i;
            return (ListItem) this.list.get(i);
        }
        ErrorHandler2.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        ListItem item = (ListItem) obj;
        if (this.lastIndex >= 0) {
            checkModification();
            try {
                this.list.replace(this.lastIndex, item);
                return;
            } catch (IndexOutOfBoundsException unused) {
                Preconditions2.concurrentModification();
                return;
            }
        }
        ErrorReporter.illegalState();
    }
}
