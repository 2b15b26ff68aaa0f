package app.core;

/**
 * Immutable box for a single boolean.
 */
public final class BooleanHolder {
    public final boolean value;

    public BooleanHolder(boolean z) {
        this.value = z;
    }
}
