package app.core;

/**
 * Thrown to indicate that an argument is not valid.
 */
public class InvalidArgumentException extends IllegalArgumentException {

    /**
     * Unchecked. Handlers catching IllegalArgumentException also catch this.
     */
    public InvalidArgumentException(String message) {
        super(message);
    }

    public InvalidArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
