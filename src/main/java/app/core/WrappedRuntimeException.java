/*
 * Unchecked exception carrying a cause; its message comes from the cause's toString().
 */
package app.core;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
