/*
 * Forwards a change to the wrapped observer only when the source's version has moved since the
 * last forwarded call; detach unregisters this wrapper from the source.
 */
package app.core;

public final class VersionedObserver implements ChangeObserver {
    public final StateHolder2 liveData;
    public final ChangeObserver observer;
    public int lastVersion = -1;

    public VersionedObserver(StateHolder2 liveData, ChangeObserver observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        // Example: at version 3 the first call forwards and records 3, and a second call at
        // version 3 is skipped; lastVersion starts at -1, so the first call forwards unless the
        // version is -1.
        if (this.lastVersion != this.liveData.version) {
            this.lastVersion = this.liveData.version;
            this.observer.onChanged(value);
        }
    }

    public final void detach() {
        this.liveData.removeObserver(this);
    }
}
