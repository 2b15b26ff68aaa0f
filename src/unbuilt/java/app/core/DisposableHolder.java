package app.core;

/**
 * Holds a single disposable that cannot be replaced.
 */
public final class DisposableHolder {
    public final Disposable disposable;

    public DisposableHolder(Disposable disposable) {
        this.disposable = disposable;
    }
}
