/*
 * Unchecked exception for a message that lacks required fields; its fixed text names none of them.
 */
package app.core;

public final class MissingFieldsException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public MissingFieldsException() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
