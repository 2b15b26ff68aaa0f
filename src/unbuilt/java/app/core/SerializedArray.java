/*
 * Serialized form of a collection's elements. readResolve rebuilds the collection from the stored
 * array and gives s74.u when the array is empty.
 */
package app.core;

import java.io.Serializable;

public final class SerializedArray implements Serializable {
    private static final long serialVersionUID = 0;
    public final Object[] elements;

    public SerializedArray(Object[] elementsArray) {
        this.elements = elementsArray;
    }

    public Object readResolve() {
        if (this.elements.length == 0) {
            return s74.u;
        }
        // ConfigHelper.c and x82.i work on a clone, so the deserialized array itself is left as it
        // was read.
        Object[] copy = this.elements.clone();

        int length = copy.length;
        ConfigHelper.c(length, copy);
        return x82.i(length, copy);
    }
}
