/*
 * Carries one message string; a null message makes the constructor throw NullPointerException.
 */
package app.core;

public final class ErrorMessage extends AbstractMarker2 {
    public final String message;

    public ErrorMessage(String message) {
        super();
        message.getClass();
        this.message = message;
    }
}
