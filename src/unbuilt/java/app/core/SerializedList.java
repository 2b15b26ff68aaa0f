/*
 * Serialized form of an immutable set that rebuilds the set from its element array on
 * deserialization.
 */
package app.core;

import java.io.Serializable;

public final class SerializedList implements Serializable {
    public final Object[] elements;
    private static final long serialVersionUID = 0L;

    public SerializedList(Object[] elements) {
        this.elements = elements;
    }

    public Object readResolve() {
        int s = this.elements.length;
        // Zero elements gives the shared empty set, one gives a singleton set, and more are built
        // from a copy of the array, so the stored array is never shared.
        if (s != 0) return s == 1 ? new SingletonSet(this.elements[0]) : ImmutableSetBase.construct(this.elements.length, this.elements.clone());
        return RegularImmutableSet2.EMPTY;
    }
}
