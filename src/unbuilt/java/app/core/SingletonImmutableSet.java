/*
 * Immutable set holding exactly one non-null element. Its size is 1, contains and hashCode
 * delegate to the element's equals and hashCode, and iteration yields the element once.
 */
package app.core;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        obj.getClass();
        this.element = obj;
    }

    @Override
    public final int copyIntoArray(Object[] objArr) {
        // Writes only slot 0 and returns a count of 1, so the caller must pass an array with at
        // least one slot.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final ListIteratorBase unmodifiableIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String string = this.element.toString();
        // The capacity is the element text plus two brackets. For example, element 42 gives [42]
        // in a builder sized 4.
        int capacity = String.valueOf(string).length() + 2;
        return new StringBuilder(capacity).append('[').append(string).append(']').toString();
    }
}
