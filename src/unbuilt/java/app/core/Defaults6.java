/*
 * Interface constant holding an IntegerBox that wraps the value 22.
 */
package app.core;

public interface Defaults6 {
    public static final IntegerBox DEFAULT_SIZE_HINT = new IntegerBox(22);
}
