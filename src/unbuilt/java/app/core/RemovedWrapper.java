/*
 * Marks an Element as removed. Its text wraps the element as Removed[element].
 */
package app.core;

public final class RemovedWrapper {

    public final Element element;

    public RemovedWrapper(Element element) {
        this.element = element;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.element + ']';
    }
}
