/*
 * IllegalStateException subtype with a message and an optional cause.
 */
package app.core;

public final class StateException extends IllegalStateException {
    public StateException(String message) {
        super(message);
    }

    public StateException(String message, Throwable cause) {
        super(message, cause);
    }
}
