package app.core;

/**
 * The throw of failed checks that the generated and inlined code makes (a binding's missing child
 * view, a failed requirement), kept in one place.
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
