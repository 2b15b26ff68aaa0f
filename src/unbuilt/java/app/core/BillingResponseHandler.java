/*
 * Adapter that implements three Play Billing listeners and forwards each result to a
 * LanguageCallback. Product-details and consume results go through BillingManager.emitResult with
 * a label and a wrapper object. Purchase queries are handled inline: an error code becomes a
 * BillingError passed to onError, and success maps each Purchase to a record and sends the list to
 * onSuccess.
 */
package app.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BillingResponseHandler implements ProductDetailsResponseListener, PurchasesResponseListener, ConsumeResponseListener {
    public final LanguageCallback listener;

    public BillingResponseHandler(BillingManager manager, LanguageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        billingResult.getClass();
        queryProductDetailsResult.getClass();
        // The label "Query sku details" travels with this result into emitResult.
        BillingManager.emitResult(listener, billingResult, new BillingManagerListeners(25, queryProductDetailsResult), "Query sku details");
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        billingResult.getClass();
        purchases.getClass();
        // In Play Billing, response code 0 is OK. Any other code takes the error path and returns
        // without mapping any purchases.
        if (billingResult.getResponseCode() != 0) {
            // requireNonNull throws if the billing result has no debug message.
            BillingError billingError = new BillingError(billingResult.getResponseCode(), Objects.requireNonNull(billingResult.getDebugMessage()));
            // When onError returns false, the error counts as unhandled and is passed to
            // UnhandledErrors.
            if (!listener.onError(billingError)) {
                UnhandledErrors.report(billingError);
            }
            return;
        }
        List<Purchase> list = purchases;
        // The list's initial capacity comes from CollectionUtils2.collectionSizeOrDefault, with 10
        // as its fallback argument.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(list, 10));
        for (Purchase purchase : list) {
            // A null element throws NullPointerException before any callback runs. The records
            // keep the order of the purchases.
            purchase.getClass();
            arrayList.add(BillingMappers.toPurchaseRecord(purchase));
        }
        listener.onSuccess(arrayList);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        billingResult.getClass();
        purchaseToken.getClass();
        // Consume results go through the same emitResult path, tagged "Consume purchase".
        BillingManager.emitResult(listener, billingResult, new EventKeys(18), "Consume purchase");
    }

    public BillingResponseHandler(LanguageCallback listener) {
        this.listener = listener;
    }
}
