/*
 * Gives read-only list behaviour on top of the size() and get(i) that subclasses provide. Every
 * mutator throws UnsupportedOperationException, and lookups, equality, hashing, iteration and
 * copying are built from indexed access. Empty results share ArrayImmutableList.EMPTY and
 * EMPTY_ITERATOR instead of new objects, and subList returns a view, not a copy.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends ImmutableCollectionBase implements List, RandomAccess {
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);

    /**
     * A count of 0 returns the shared empty list whatever the array holds; otherwise both go to
     * ArrayImmutableList.
     */
    public static ArrayImmutableList fromArray(int i, Object[] objArr) {
        return i == 0 ? ArrayImmutableList.EMPTY : new ArrayImmutableList(i, objArr);
    }

    @Override // java.util.List
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        // Since indexOf rejects null, contains(null) is false.
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // After the size check, random-access lists are compared index by index. Other lists are
        // walked alongside this one and must end at the same time. Elements match when identical
        // or when this side's element equals the other.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object obj2 = get(i);
                Object obj3 = list.get(i);
                if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                    return false;
                }
            }
        } else {
            ImmutableListIterator listIterator = listIterator(0);
            Iterator it = list.iterator();
            while (listIterator.hasNext()) {
                if (!it.hasNext()) {
                    return false;
                }
                Object next = listIterator.next();
                Object next2 = it.next();
                if (next != next2 && (next == null || !next.equals(next2))) {
                    return false;
                }
            }
            return !it.hasNext();
        }
        return true;
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int iHashCode = 1;
        for (int i = 0; i < size; i++) {
            // Follows the List hash recipe: for [a, b] the result is 31 * (31 * 1 + a.hashCode())
            // + b.hashCode(), so it matches other lists holding equal elements.
            iHashCode = (iHashCode * 31) + get(i).hashCode();
        }
        return iHashCode;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // A null argument never matches, even if an element is null.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.Collection, java.util.List, java.lang.Iterable
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ImmutableListIterator listIterator(int i) {
        int size = size();
        // The index may equal size, which places the cursor after the last element.
        if (i < 0 || i > size) {
            ThrowHelper.throwIndexOutOfBounds(KClassWrapper.indexMessage("index", i, size));
            return null;
        }
        // Empty lists share one iterator instead of allocating.
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, i);
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public ImmutableListBase subList(int i, int i2) {
        KClassWrapper.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        // Example on a list of size 10: subList(0, 10) returns this, subList(4, 4) the shared
        // empty list and subList(2, 5) a view starting at 2 with length 3.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, i, i3);
    }

    @Override
    public int copyInto(Object[] objArr) {
        int iSize = size();
        for (int i = 0; i < iSize; i++) {
            objArr[i] = get(i);
        }
        return iSize;
    }
}
