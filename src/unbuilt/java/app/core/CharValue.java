/*
 * Immutable holder of one char; getContent returns it boxed, and equality and hashing use only the
 * char.
 */
package app.core;

public final class CharValue extends ValueHolder {
    public final char value;

    public CharValue(char c) {
        this.value = c;
    }

    @Override
    public final Object getContent() {
        return Character.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another CharValue can be equal, so a Character with the same value is not; hashCode
        // agrees with equals because both read only value.
        if (!(obj instanceof CharValue)) {
            return false;
        }
        return this.value == ((CharValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.value);
    }
}
