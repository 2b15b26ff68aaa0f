/*
 * Read-only List view over a StringArrayStore that also implements RawStringList. get and size go
 * straight to the store, with get casting each item to String, while getRawItem reads the
 * underlying elements list without the cast. Iterators are wrapped in read-only iterator types,
 * and rejectMutation throws for every key.
 */
package app.core;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RawStringList, RandomAccess {
    public final StringArrayStore backing;

    public ReadOnlyStringList(StringArrayStore backing) {
        this.backing = backing;
    }

    @Override // app.core.RawStringList
    public final RawStringList asReadOnlyList() {
        // Already read-only, so it returns itself instead of a new wrapper.
        return this;
    }

    @Override // app.core.RawStringList
    public final List getUnmodifiableList() {
        // An unmodifiable view over the same elements list, so later changes to the store show
        // through it.
        return Collections.unmodifiableList(this.backing.elements);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        // A non-String element in the store fails here with ClassCastException; getRawItem returns
        // the same element uncast.
        return (String) this.backing.get(index);
    }

    @Override
    public final Iterator iterator() {
        ReadOnlyIterator readOnlyIterator = new ReadOnlyIterator(1);
        readOnlyIterator.source = this.backing.iterator();
        return readOnlyIterator;
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int index) {
        ReadOnlyListIterator readOnlyListIterator = new ReadOnlyListIterator(1);
        readOnlyListIterator.source = this.backing.listIterator(index);
        return readOnlyListIterator;
    }

    @Override // app.core.RawStringList
    public final Object getRawItem(int index) {
        return this.backing.elements.get(index);
    }

    @Override // app.core.RawStringList
    public final void rejectMutation(ByteData key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.backing.size();
    }
}
