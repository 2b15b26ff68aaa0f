/*
 * Defines the analytics event for a chosen product, holding its ID, popularity flag, price type,
 * price text and trial length, and reporting them as five named parameters.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

import kotlin.Pair;

public final class ProductChosenEvent extends AnalyticsEvent {
    public final String productId;
    public final boolean popular;
    public final AppEvent.PriceType priceType;
    public final String productPrice;
    public final int trialDays;

    public ProductChosenEvent(String productId, boolean popular, AppEvent.PriceType priceType, String productPrice, int trialDays) {
        super(OnboardingAnalyticsEvent.ProductChosen);
        // These getClass calls act as null checks, so a null price type or price throws
        // NullPointerException here rather than in getParams; productId is not checked.
        priceType.getClass();
        productPrice.getClass();
        this.productId = productId;
        this.popular = popular;
        this.priceType = priceType;
        this.productPrice = productPrice;
        this.trialDays = trialDays;
    }

    @Override
    public final Map getParams() {
        Pair[] pairs = new Pair[5];
        pairs[0] = new Pair("product_id", this.productId);
        pairs[1] = new Pair("popular", Boolean.valueOf(this.popular));
        // The price type is reported through its getType string, not as the object itself.
        String priceTypeValue = this.priceType.getType();
        pairs[2] = new Pair("price_type", priceTypeValue);
        pairs[3] = new Pair("product_price", this.productPrice);
        pairs[4] = new Pair("trial_days", Integer.valueOf(this.trialDays));
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
