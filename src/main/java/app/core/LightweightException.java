/*
 * A Throwable that carries only its message, because fillInStackTrace returns itself without
 * capturing a stack trace.
 */
package app.core;

public final class LightweightException extends Throwable {
    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public LightweightException(String message) {
        super(message);
    }
}
