/*
 * Mutable window onto a BackingList, starting at offset, with its own size and modCount. Each
 * operation first compares the view's modCount with a value BackingList reports for that
 * operation. On a mismatch it calls Preconditions2.onConcurrentModification, and if that returns,
 * it returns a default value (null, 0, false or nothing). Changes go to the parent at
 * offset-shifted indices, after which the view adjusts size and stores the parent's new modCount.
 * adjustSize lets other code that changes the parent by one element keep this view in step.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends AbstractList {
    public final BackingList parent;
    public int size;
    public final int offset;

    public SubListView(BackingList parent, int offset, int size) {
        this.parent = parent;
        // modCount starts from the parent's value, so the first operation's comparison can
        // succeed.
        this.modCount = BackingList.initialModCount(parent);
        this.offset = offset;
        // The size argument acts as an end index. For example, offset 3 and size argument 8 give a
        // 5-element view.
        this.size = size - offset;
    }

    /**
     * Shifts size by exactly one in the given direction, then refreshes modCount from the parent
     * so the next check matches.
     */
    public final void adjustSize(boolean increment) {
        int current = this.size;
        if (increment) {
            this.size = current + 1;
        } else {
            this.size = current - 1;
        }
        this.modCount = BackingList.modCountAfterResize(this.parent);
    }

    public void add(int index, Object value) {
        // A value that is not an Element throws ClassCastException before any check runs.
        Element element = (Element) value;
        if (this.modCount != BackingList.modCountBeforeAdd(this.parent)) {
            Preconditions2.onConcurrentModification();
            return;
        }
        // index may equal size, which appends right after the view's last element. For example,
        // offset 2, size 5 and index 5 insert at parent index 7.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        }
        this.parent.insertElement(this.offset + index, element);
        this.size++;
        this.modCount = BackingList.modCountAfterAdd(this.parent);
    }

    public boolean addAll(int index, Collection collection) {
        if (this.modCount != BackingList.modCountBeforeAddAllAt(this.parent)) {
            Preconditions2.onConcurrentModification();
            return false;
        }
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        }
        // size grows by collection.size(), and modCount is refreshed, only when the parent reports
        // a change. An empty collection leaves both untouched.
        boolean added = this.parent.addAll(this.offset + index, collection);
        if (added) {
            this.size += collection.size();
            this.modCount = BackingList.modCountAfterAddAllAt(this.parent);
        }
        return added;
    }

    public Object get(int index) {
        if (this.modCount != BackingList.modCountBeforeGet(this.parent)) {
            Preconditions2.onConcurrentModification();
            return null;
        }
        // Valid indices run from 0 to size - 1, mapped to the parent at offset + index.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        return (Element) this.parent.get(this.offset + index);
    }

    public Iterator iterator() {
        return listIterator(0);
    }

    public ListIterator listIterator(int index) {
        if (this.modCount != BackingList.modCountBeforeListIterator(this.parent)) {
            Preconditions2.onConcurrentModification();
            return null;
        }
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException();
        }
        BackingList backingList = this.parent;
        // The iterator starts at parent index offset + index and is given the view's offset and
        // current size.
        return new SubListIterator(new BackingIterator(backingList, index + this.offset), this, this.offset, this.size);
    }

    public Object remove(int index) {
        if (this.modCount != BackingList.modCountBeforeRemove(this.parent)) {
            Preconditions2.onConcurrentModification();
            return null;
        }
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        Element removed = this.parent.remove(this.offset + index);
        this.size--;
        this.modCount = BackingList.modCountAfterRemove(this.parent);
        return removed;
    }

    public void removeRange(int fromIndex, int toIndex) {
        // Equal bounds return at once, before even the modCount check.
        if (fromIndex != toIndex) {
            if (this.modCount != BackingList.modCountBeforeRemoveRange(this.parent)) {
                Preconditions2.onConcurrentModification();
                return;
            }
            this.parent.removeRange(this.offset + fromIndex, this.offset + toIndex);
            // Indices are view-relative. For example, offset 2 with range 1 to 3 passes 3 to 5 to
            // the parent and shrinks size by 2.
            this.size -= toIndex - fromIndex;
            this.modCount = BackingList.modCountAfterRemoveRange(this.parent);
        }
    }

    public Object set(int index, Object value) {
        Element element = (Element) value;
        if (this.modCount != BackingList.modCountBeforeSet(this.parent)) {
            Preconditions2.onConcurrentModification();
            return null;
        }
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        // Replacing an element changes neither size nor modCount; the parent's result is returned
        // as the old value.
        return this.parent.replaceElement(this.offset + index, element);
    }

    public int size() {
        // Even size() is guarded; on a mismatch it returns 0 if the handler returns.
        if (this.modCount != BackingList.modCountBeforeSize(this.parent)) {
            Preconditions2.onConcurrentModification();
            return 0;
        }
        return this.size;
    }

    public boolean addAll(Collection collection) {
        if (this.modCount != BackingList.modCountBeforeAddAll(this.parent)) {
            Preconditions2.onConcurrentModification();
            return false;
        }
        // Elements are added at offset + size, right after the view's last element, not at the end
        // of the parent.
        boolean added = this.parent.addAll(this.offset + this.size, collection);
        if (added) {
            this.size += collection.size();
            this.modCount = BackingList.modCountAfterAddAll(this.parent);
        }
        return added;
    }

}
