/*
 * Immutable wrapper around a single int value that is fixed at construction.
 */
package app.core;

public final class IntHolder {
    public final int value;

    public IntHolder(int i) {
        this.value = i;
    }
}
