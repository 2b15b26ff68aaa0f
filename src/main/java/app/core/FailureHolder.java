/*
 * Wraps a Throwable and rejects null through the getClass call; FAILURE is a shared instance with
 * a fixed message.
 */
package app.core;

public final class FailureHolder {
    public static final FailureHolder FAILURE = new FailureHolder(new LightweightException("Failure occurred while trying to finish a future."));
    public final Throwable exception;


    public FailureHolder(Throwable th) {
        th.getClass();
        this.exception = th;
    }
}
