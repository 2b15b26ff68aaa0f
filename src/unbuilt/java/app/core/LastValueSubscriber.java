/*
 * On each value, stores it in the shared value reference, replacing any earlier one, and then
 * calls complete.
 */
package app.core;

public final class LastValueSubscriber extends DeferredSubscriber
{
    private static final long serialVersionUID = 163080509307634843L;
    
    public LastValueSubscriber(final SubscriberSink subscriber) {
        super(subscriber);
    }
    
    @Override
    public final void onNext(final Object o) {
        this.value.getAndSet(o);
        this.complete();
    }
}
