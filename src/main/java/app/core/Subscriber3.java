/*
 * Defines a Reactive Streams style subscriber receiving a subscription, items, an error or
 * completion.
 */
package app.core;

public interface Subscriber3 {
    void onSubscribe(final org.reactivestreams.Subscription p0);

    void onNext(final Object p0);

    void onError(final Throwable p0);

    void onComplete();
}
