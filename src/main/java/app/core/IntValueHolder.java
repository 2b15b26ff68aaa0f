/*
 * Immutable holder for a single int fixed in the constructor.
 */
package app.core;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
