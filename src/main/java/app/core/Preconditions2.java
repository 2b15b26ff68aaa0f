/*
 * Gathers the two throwing helpers so each call site stays one line; the class cannot be
 * instantiated.
 */
package app.core;

/**
 * The throws of failed checks that the generated and inlined code makes, kept in one place: a
 * binding's missing child view or a failed requirement ({@link #fail}), and Kotlin's require-style
 * failure ({@link #throwIllegalArgument}).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void fail(String message) {
        // A failed check surfaces as a NullPointerException, not an IllegalStateException.
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
