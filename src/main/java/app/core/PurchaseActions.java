/*
 * Performs one Google Play Billing call when an RxJava Single is subscribed, chosen by mode, and
 * passes the listener's result to BillingManager.emitResult with a supplier for the success value
 * and a label. Queries turn each returned Purchase into a PurchaseRecord through BillingMappers;
 * acknowledge and consume succeed with Unit.
 */
package app.core;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryPurchasesParams;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing request: 0 queries purchases of a product type, 1 acknowledges and 2 consumes a purchase token.
 */
public final class PurchaseActions implements SingleOnSubscribe {
    /**
     * Any value other than 0 and 1 takes the consume branch.
     */
    public final int mode;
    public final BillingManager manager;
    /**
     * A product type in mode 0, otherwise a purchase token.
     */
    public final String argument;

    /**
     * Always builds a query, so argument is read as a product type.
     */
    public PurchaseActions(String argument, BillingManager manager) {
        this.mode = 0;
        this.manager = manager;
        this.argument = argument;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        int mode = this.mode;
        BillingManager manager = this.manager;
        String argument = this.argument;
        // subscribe returns once the request is sent; the emitter is completed later from the
        // billing client's listener.
        switch (mode) {
            case 0:
                manager.billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(argument).build(),
                        (result, purchases) -> BillingManager.emitResult(emitter, result, () -> {
                            List<PurchaseRecord> records = new ArrayList<>();
                            for (com.android.billingclient.api.Purchase purchase : purchases) {
                                records.add(BillingMappers.toPurchaseRecord(purchase));
                            }
                            return records;
                        }, "Query purchases"));
                return;
            case 1:
                {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(argument).build();
                    params.getClass();
                    // Acknowledging yields no value, so the supplier returns Unit.
                    manager.billingClient.acknowledgePurchase(params, result -> BillingManager.emitResult(emitter, result, () -> kotlin.Unit.INSTANCE, "Acknowledge purchase"));
                    return;
                }
            default:
                {
                    ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(argument).build();
                    params.getClass();
                    // The token handed back to the listener is ignored.
                    manager.billingClient.consumeAsync(params, (result, token) -> BillingManager.emitResult(emitter, result, () -> kotlin.Unit.INSTANCE, "Consume purchase"));
                    return;
                }
        }
    }

    /**
     * Sets mode directly; for example, a token with mode 2 is consumed.
     */
    public PurchaseActions(String str, BillingManager u, int i) {
        this.mode = i;
        this.argument = str;
        this.manager = u;
    }
}
