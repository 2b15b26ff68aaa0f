/*
 * Immutable holder for one boolean, fixed at construction.
 */
package app.core;

public final class BooleanFlag2 {
    public final boolean value;

    public BooleanFlag2(boolean value) {
        this.value = value;
    }
}
