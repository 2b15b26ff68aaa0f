/*
 * Adapter that passes onNext, onError and onComplete straight to a FlowSubscriber and hands itself
 * to it as the subscription.
 */
package app.core;

public final class ForwardingSubscriber implements Subscriber, StreamSubscription {

    public final FlowSubscriber downstream;
    public Action subscription;

    public ForwardingSubscriber(FlowSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Action subscription) {
        this.subscription = subscription;
        downstream.onSubscribe(this);
    }

    @Override
    public final void onNext(Object o) {
        downstream.onNext(o);
    }

    @Override
    public final void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void request(long n) {}

    @Override
    public final void cancel() {
        // Depends on onSubscribe having run first, because subscription is null until then.
        subscription.perform();
    }
}
