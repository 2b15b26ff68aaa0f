/*
 * Analytics event with no fields of its own; INSTANCE is a shared one bound to
 * PaywallEvent.RestorePurchaseRequested.
 */
package app.core;

public final class RestorePurchaseEvent extends AnalyticsEvent {
    public static final RestorePurchaseEvent INSTANCE = new RestorePurchaseEvent(PaywallEvent.RestorePurchaseRequested);

    public RestorePurchaseEvent(EventKind eventKind) {
        super(eventKind);
    }
}
