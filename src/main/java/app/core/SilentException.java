/*
 * Defines an unchecked exception that skips capturing a stack trace, carrying only its message.
 */
package app.core;

public final class SilentException extends RuntimeException {
    private static final long serialVersionUID = 3875212506787802066L;

    public SilentException(String message) {
        super(message);
    }

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }
}
