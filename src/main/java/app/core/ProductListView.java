package app.core;

import java.util.List;

/** A paywall's list of products (PaywallLayout's child): it reports a picked product to its callback. */
public interface ProductListView {
    void setCallback(PaywallChallengeActions paymentCallback);

    void setProducts(List products);

    void highlightProduct(String productId);
}
