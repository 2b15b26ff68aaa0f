/*
 * On each subscription, subscribes the upstream with a MapObserver built from the downstream
 * subscriber, the constant 1 and this source, which carries the transformer.
 */
package app.core;

public final class TransformingSource extends ObservableSource {
    public final ObservableSource upstream;
    public final ActionHandler transformer;

    public TransformingSource(ObservableSource source, ActionHandler transformer) {
        this.upstream = source;
        this.transformer = transformer;
    }

    @Override
    public final void subscribeActual(Subscriber observer) {
        ObservableSource observableSource = this.upstream;
        observableSource.subscribe(new MapObserver(observer, 1, this));
    }
}
