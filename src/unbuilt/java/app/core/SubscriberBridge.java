package app.core;

/**
 * Subscribes each incoming sink to the Emitter source by wrapping it in a new SinkHolder whose
 * first argument is 0.
 */
public final class SubscriberBridge extends SubscriberBase {
    public final Emitter source;

    public SubscriberBridge(Emitter emitter) {
        this.source = emitter;
    }

    @Override
    public final void subscribeActual(SubscriberBaseSink subscriberBaseSink) {
        SinkHolder holder = new SinkHolder(0, subscriberBaseSink);
        this.source.subscribe(holder);
    }
}
