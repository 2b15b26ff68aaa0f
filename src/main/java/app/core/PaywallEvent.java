/*
 * Each constant carries a fixed analytics key that getKey returns, so renaming a constant leaves
 * the sent string unchanged.
 */
package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No caller shows these keys; they follow the naming of the other event enums (snake case, screen prefix).
 */
public enum PaywallEvent implements EventKind {
    TrialBannerShown("trial_banner_shown"),
    TrialExpiredShown("trial_expired_shown"),
    TrialExpiredProductChosen("trial_expired_product_chosen"),
    RestorePurchaseRequested("restore_purchase_requested");

    public final String key;

    PaywallEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
