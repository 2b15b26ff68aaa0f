/*
 * Unchecked exception that carries a DatabaseLifecycle value together with the cause it wraps;
 * getCause returns that stored cause.
 */
package app.core;

public final class WrappedException2 extends RuntimeException {
    public final DatabaseLifecycle error;
    public final Throwable cause;

    public WrappedException2(DatabaseLifecycle error, Throwable cause) {
        super(cause);
        this.error = error;
        this.cause = cause;
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }
}
