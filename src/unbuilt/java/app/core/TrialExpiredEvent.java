/*
 * Analytics event for the TrialExpiredShown paywall event that reports two product ids, the
 * product type and a title as parameters.
 */
package app.core;

import java.util.Map;

import kotlin.Pair;

public final class TrialExpiredEvent extends AnalyticsEvent {
    public final String productId1;
    public final String productId2;
    public final String title;
    public final PurchaseProduct productType;

    /**
     * Parameter order differs from field order: productType comes third and title last.
     */
    public TrialExpiredEvent(final String productId1, final String productId2, final PurchaseProduct productType, final String title) {
        super(PaywallEvent.TrialExpiredShown, 1);
        this.productId1 = productId1;
        this.productId2 = productId2;
        this.productType = productType;
        this.title = title;
    }

    @Override
    public final Map getParams() {
        // The type value is read from productType.type, so a null productType throws here rather
        // than at construction.
        return kotlin.collections.MapsKt.mapOf((Pair[])new Pair[] { new Pair("product_id_1", this.productId1), new Pair("product_id_2", this.productId2), new Pair("type", this.productType.type), new Pair("title", this.title) });
    }
}
