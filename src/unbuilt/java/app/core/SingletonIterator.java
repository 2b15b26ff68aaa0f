/*
 * Iterator over exactly one value. The consumed flag flips on the first next() call, after which
 * hasNext is false.
 */
package app.core;

public final class SingletonIterator extends ListIteratorBase {
    public boolean consumed;
    public final Object value;

    public SingletonIterator(Object obj) {
        super(5);
        this.value = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        // A second next() signals that no element is left; null is returned only if that call does
        // not throw.
        Iterators.noSuchElement();
        return null;
    }
}
