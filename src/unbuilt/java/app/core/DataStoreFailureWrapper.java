/*
 * Wraps a failed data-store result together with its throwable.
 */
package app.core;

public final class DataStoreFailureWrapper extends DataStoreResult {
    public final Throwable throwable;

    public DataStoreFailureWrapper(Throwable throwable) {
        this.throwable = throwable;
    }
}
