/*
 * Annotation argument value wrapping a list of items; it compares, hashes and prints by the list's
 * contents, so two wrappers with equal lists are equal.
 */
package app.core;

import java.util.ArrayList;

public final class ArrayValue extends AnnotationArgumentValue {
    public final ArrayList<?> items;

    /**
     * items is stored as given without a null check; a null list makes equals, hashCode and
     * toString throw.
     */
    public ArrayValue(ArrayList<?> items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object value) {
        if (this != value) {
            if (value instanceof ArrayValue) {
                ArrayValue other = (ArrayValue) value;

                // ArrayList.equals compares element by element in order, so [1, 2] and [2, 1]
                // differ.
                boolean isEqual = this.items.equals(other.items);

                if (isEqual) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Delegating to the list hash keeps hashCode consistent with equals.
        int hash = items.hashCode();

        return hash;
    }

    @Override
    public final String toString() {
        ArrayList things = items;

        StringBuilder sb = new StringBuilder("ArrayValue(");
        // The list prints in its own bracket form, giving for example "ArrayValue([1, 2])".
        sb.append(things);
        sb.append(')');

        String kek = sb.toString();
        return kek;
    }
}
