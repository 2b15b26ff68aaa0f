/*
 * Base for read-only collections whose behaviour depends on an int kind. Each mutator throws
 * UnsupportedOperationException, whatever the kind. toArray(Object[]) takes one of two routes: it
 * copies a slice of an array the subclass exposes straight into a new array of the caller's type,
 * or it sizes the caller's array and has the subclass fill it. kind picks which array getter,
 * bound getters and fill method are used, and toArray() sends each kind through toArray(Object[])
 * with an empty Object array. Subclasses supply size, the fill methods and the kind 0 bounds. The
 * base getters for kinds 1 and 2 throw or return null until overridden.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class ImmutableCollectionBase2 extends AbstractCollection implements Serializable {
    /**
     * Empty templates that toArray() passes on, one for each kind. All have component type Object,
     * so toArray() always returns an Object[] and never a narrower array type.
     */
    public static final Object[] EMPTY_ARRAY_DEFAULT = new Object[0];

    public static final Object[] EMPTY_ARRAY_ONE = new Object[0];

    public static final Object[] EMPTY_ARRAY_TWO = new Object[0];

    // Selects which of the three variants this instance implements.
    public final int kind;

    public ImmutableCollectionBase2(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * All six mutators throw in every branch of their switch, so kind has no effect on them.
     */
    @Override
    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Start and end bounds for kinds 1 and 2. They throw unless overridden, and toArray only calls
     * them once the matching internal array getter has returned non-null, so a subclass that
     * returns an array there needs to override these as well.
     */
    public int getStartIndex() {
        switch (this.kind) {
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndOffset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Both return null by default, which sends kinds 1 and 2 down the route where the caller's
     * array is filled by the subclass fill method.
     */
    public Object[] getInternalArray() {
        return null;
    }

    public Object[] getInternalArrayOrNull() {
        return null;
    }

    /**
     * All kinds report the same flags: immutable, ordered and free of null elements.
     * Spliterators.spliterator builds the spliterator over this collection's iterator and sizes it
     * from size().
     */
    @Override
    public final Spliterator spliterator() {
        switch (this.kind) {
            case 0:
                return Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.ORDERED | Spliterator.NONNULL);
            case 1:
                return Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.ORDERED | Spliterator.NONNULL);
            default:
                return Spliterators.spliterator(this, Spliterator.IMMUTABLE | Spliterator.ORDERED | Spliterator.NONNULL);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                return toArray(EMPTY_ARRAY_DEFAULT);
            case 1:
                return toArray(EMPTY_ARRAY_ONE);
            default:
                return toArray(EMPTY_ARRAY_TWO);
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 0:
                // Calling getClass on the argument makes a null array throw NullPointerException
                // before anything else happens.
                objArr.getClass();
                int size = size();
                int length = objArr.length;
                // When the caller's array is too short and a backing array exists, the slice from
                // getArrayStart to getArrayEnd is copied into a new array with the caller's
                // runtime array type, and copyElements is skipped.
                if (length < size) {
                    Object[] backingArray = getBackingArray();
                    if (backingArray != null) {
                        return Arrays.copyOfRange(backingArray, getArrayStart(), getArrayEnd(), objArr.getClass());
                    }
                    // Shrinking to 0 and then growing to size gives a fresh, all-null array of the
                    // caller's component type. For example, a String[2] with five elements to hold
                    // becomes an empty String[5].
                    if (length != 0) {
                        objArr = Arrays.copyOf(objArr, 0);
                    }
                    objArr = Arrays.copyOf(objArr, size);
                } else if (length > size) {
                    // With room to spare, the slot just after the last element is set to null, as
                    // Collection.toArray requires. For a String[5] and three elements, that is
                    // index 3.
                    objArr[size] = null;
                }
                // By now the array holds at least size() slots, and copyElements writes into it
                // from index 0. Its returned int is ignored.
                copyElements(objArr);
                return objArr;
            // Kind 1 takes the same steps, but it uses getInternalArrayOrNull, getStartIndex and
            // getEndIndex for the direct copy and fills through copyElementsFromTail.
            case 1:
                objArr.getClass();
                int size2 = size();
                int length2 = objArr.length;
                if (length2 < size2) {
                    Object[] internalArrayOrNull = getInternalArrayOrNull();
                    if (internalArrayOrNull != null) {
                        return Arrays.copyOfRange(internalArrayOrNull, getStartIndex(), getEndIndex(), objArr.getClass());
                    }
                    if (length2 != 0) {
                        objArr = Arrays.copyOf(objArr, 0);
                    }
                    objArr = Arrays.copyOf(objArr, size2);
                } else if (length2 > size2) {
                    objArr[size2] = null;
                }
                copyElementsFromTail(objArr);
                return objArr;
            // Any other kind uses getInternalArray, getStartIndex and getEndOffset for the direct
            // copy and fills through copyAllElements.
            default:
                objArr.getClass();
                int size3 = size();
                int length3 = objArr.length;
                if (length3 < size3) {
                    Object[] internalArray = getInternalArray();
                    if (internalArray != null) {
                        return Arrays.copyOfRange(internalArray, getStartIndex(), getEndOffset(), objArr.getClass());
                    }
                    if (length3 != 0) {
                        objArr = Arrays.copyOf(objArr, 0);
                    }
                    objArr = Arrays.copyOf(objArr, size3);
                } else if (length3 > size3) {
                    objArr[size3] = null;
                }
                copyAllElements(objArr);
                return objArr;
        }
    }

    /**
     * toArray calls the fill method for its kind only after making sure target has at least size()
     * slots, and it discards the returned int.
     */
    public abstract int copyElements(Object[] target);

    /**
     * getArrayStart and getArrayEnd bound the slice of getBackingArray that kind 0 copies. They
     * are called only when getBackingArray is non-null and the caller's array is too short.
     */
    public abstract int getArrayEnd();

    public abstract int getArrayStart();

    public abstract Object[] getBackingArray();

    public abstract int copyElementsFromTail(Object[] target);

    public abstract int copyAllElements(Object[] target);
}
