/*
 * Wraps the purchase-cancelled checkout event as an analytics event, shared through the single
 * CANCELLED instance.
 */
package app.core;

public final class CancelledPurchaseState extends AnalyticsEvent {

    public static final CancelledPurchaseState CANCELLED = new CancelledPurchaseState(CheckoutEvent.PurchaseCancelled);

    public CancelledPurchaseState(EventKind eventKind) {
        super(eventKind);
    }
}
