/*
 * Holds one Disposable in a final field that the constructor sets once.
 */
package app.core;

import io.reactivex.rxjava3.disposables.Disposable;

public final class DisposableHolder {
    public final Disposable disposable;

    public DisposableHolder(Disposable disposable) {
        this.disposable = disposable;
    }
}
