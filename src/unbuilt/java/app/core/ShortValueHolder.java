/*
 * Wraps a single short value, compared and hashed by that value.
 */
package app.core;

public final class ShortValueHolder extends ValueHolder {
    public final short value;

    public ShortValueHolder(short s) {
        this.value = s;
    }

    @Override
    public final Object getContent() {
        // The value is boxed on each call rather than stored as a Short.
        return Short.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortValueHolder)) {
            return false;
        }
        return this.value == ((ShortValueHolder) obj).value;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the value alone, so two equal holders always produce the same hash.
        return Short.hashCode(this.value);
    }
}
