package app.core;

/**
 * The throw that view bindings make when a required child view is missing (the generated code's
 * NullPointerException, kept in one place).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
