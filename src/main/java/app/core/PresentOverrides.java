/*
 * A MaybeValue that always holds a value, with its equality, hashing and text all based on that
 * value.
 */
package app.core;

public final class PresentOverrides extends MaybeValue {
    public final Object value;

    public PresentOverrides(Object reference) {
        value = reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object getValue() {
        return value;
    }


    @Override
    public final boolean equals(Object object) {
        if (object instanceof PresentOverrides) {
            PresentOverrides other = (PresentOverrides) object;
            // Two instances are equal when their values are equal; value.equals and value.hashCode
            // are called directly, so both need a non-null value.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0x598df91c + value.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + value + ")";
    }

    private static final long serialVersionUID = 0;
}
