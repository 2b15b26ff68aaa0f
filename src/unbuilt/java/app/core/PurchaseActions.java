package app.core;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryPurchasesParams;

/**
 * Billing request: 0 queries purchases of a product type, 1 acknowledges and 2 consumes a purchase token.
 */
public final class PurchaseActions implements ResultEmitter {
    /**
     * Mode 0 queries purchases of product type argument; 1 acknowledges and any other value
     * consumes the token in argument.
     */
    public final int mode;
    public final BillingManager manager;
    public final String argument;

    /**
     * This constructor always creates a query; use the three-argument one for acknowledge or
     * consume.
     */
    public PurchaseActions(String argument, BillingManager manager) {
        this.mode = 0;
        this.manager = manager;
        this.argument = argument;
    }

    @Override
    public final void emit(LanguageCallback emitter) {
        int mode = this.mode;
        BillingManager manager = this.manager;
        String argument = this.argument;
        // Each branch answers through the emitter in an asynchronous billing callback, not on
        // return.
        switch (mode) {
            case 0:
                manager.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(argument).build(),
                        new BillingResponseListener(emitter));
                return;
            case 1:
                {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(argument).build();
                    params.getClass();
                    manager.billingClient.acknowledgePurchase(params, new BillingCallback(manager, 7, emitter));
                    return;
                }
            default:
                {
                    ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(argument).build();
                    params.getClass();
                    manager.billingClient.consumeAsync(params, new BillingResponseListener(manager, emitter));
                    return;
                }
        }
    }

    public PurchaseActions(String str, BillingManager u, int i) {
        this.mode = i;
        this.argument = str;
        this.manager = u;
    }
}
