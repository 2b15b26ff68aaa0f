/*
 * Enumerates checkout and purchase event kinds, each carrying the fixed string key that getKey
 * returns to EventKind callers.
 */
package app.core;

public enum CheckoutEvent implements EventKind {
    InitiatedCheckout("initiated_checkout"),
    AiDialogCheckout("upsale_initiated_checkout"),
    PurchaseCancelled("purchase_cancelled"),
    PurchaseFailed("purchase_failed");

    public final String key;

    CheckoutEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
