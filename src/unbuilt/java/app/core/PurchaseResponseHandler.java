/*
 * Acts as both the consume and the acknowledge listener for one purchase. It captures the caller's
 * callback, the purchase and the billing wrapper, so either response reaches a static
 * BillingWrapper method with that context.
 */
package app.core;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.caltalia.sdk.internal.BillingWrapper;

import kotlin.jvm.functions.Function2;

public final class PurchaseResponseHandler implements ConsumeResponseListener, AcknowledgePurchaseResponseListener {
    public final BillingWrapper billingWrapper;
    public final Function2 callback;
    public final Purchase purchase;

    public PurchaseResponseHandler(Function2 callback, Purchase purchase, BillingWrapper billingWrapper) {
        this.callback = callback;
        this.purchase = purchase;
        this.billingWrapper = billingWrapper;
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // A consume result carries the purchase token, which is forwarded along with the billing
        // result.
        BillingWrapper.a(this.callback, this.purchase, this.billingWrapper, billingResult, purchaseToken);
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Acknowledgement supplies only the billing result, so no token is passed.
        BillingWrapper.n(this.callback, this.purchase, this.billingWrapper, billingResult);
    }
}
