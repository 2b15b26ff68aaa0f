/*
 * Joins its arguments in order with no separator.
 */
package app.core;

/**
 * Joins message parts into one string (log lines and error texts are built with it).
 */
public final class Formatter {
    private Formatter() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null part is appended as the text "null".
            builder.append(part);
        }
        return builder.toString();
    }
}
