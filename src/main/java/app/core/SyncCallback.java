/*
 * Pushes each accepted value into the repository's access-state holder; payload and value are cast
 * on every call, so a payload other than AppAccessRepository or a value other than AppAccessState
 * throws ClassCastException.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes a synced result; kind 15 hands AppAccessRepository.syncSubscription's access state to the
 * repository's holder, which getAccessState and the access observers read.
 */
public final class SyncCallback implements Consumer<Object> {
    public final int kind;
    public final Object payload;

    public SyncCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object value) {
        ((AppAccessRepository) this.payload).accessStateHolder.onNext((AppAccessState) value);
    }
}
