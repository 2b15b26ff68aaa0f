/*
 * An IllegalArgumentException whose message TextJoiner builds from the surrogate index and the
 * length.
 */
package app.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(TextJoiner.join("Unpaired surrogate at index ", index, "", length));
    }
}
