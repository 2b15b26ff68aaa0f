package app.core;

/**
 * A stream source that, on each subscription, wraps the observer in a new ForwardingSubscriber and
 * subscribes it to the shared emitter.
 */
public final class EmitterObserver2 extends StreamSource {
    public final SourceEmitter emitter;

    public EmitterObserver2(SourceEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void subscribeActual(DownstreamObserver observer) {
        ForwardingSubscriber forwardingSubscriber = new ForwardingSubscriber(observer);
        this.emitter.subscribe(forwardingSubscriber);
    }
}
