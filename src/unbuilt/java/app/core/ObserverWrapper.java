package app.core;

/**
 * Observable that subscribes to its source with each observer wrapped in a
 * SubscriptionStatusObserver.
 */
public final class ObserverWrapper extends ObservableBase {
    public ObserverWrapper(Emitter observableSource) {
        super(observableSource);
    }

    @Override
    public final void subscribeActual(Subscriber observer) {
        source.subscribe(new SubscriptionStatusObserver(observer));
    }
}
