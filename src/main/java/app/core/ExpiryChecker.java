/*
 * Maps an AppAccessState to one analytics subscription status, and reads stored preferences only
 * for an expired user. The checks run in a fixed order and the first match wins. Any other state,
 * null included, falls through to FREE_3_DAYS.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;
import com.daldano.domain.analytics.user.UserProperties;

/**
 * Turns the user's access state into the subscription status sent to analytics
 * (AppAccessRepository's subscription_status user property; SwitchingProvider case 55).
 */
public final class ExpiryChecker {
    /**
     * Only its preferences field is read, and only for the stored subscription expiry.
     */
    public final AppComponent2 preferences;

    public ExpiryChecker(AppComponent2 preferences) {
        this.preferences = preferences;
    }

    /**
     * Free days give FREE_3_DAYS; paid access is lifetime, trial or premium; an expired user who
     * once had a subscription (a stored "subscriptionExpireTime") is PREMIUM_BLOCKED, otherwise the
     * free days ran out unused (FREE_3_DAYS_BLOCKED).
     */
    public final UserProperties.SubscriptionStatus toStatus(AppAccessState state) {
        if (state instanceof AppAccessState.PaidAccess) {
            AppAccessState.PaidAccess paid = (AppAccessState.PaidAccess) state;
            // Lifetime is checked before trial, so a lifetime purchase that is also flagged as
            // trial still reports PREMIUM_LIFETIME.
            if (paid.isLifetimeAccess()) {
                return UserProperties.SubscriptionStatus.PREMIUM_LIFETIME;
            }
            return paid.isSubTrial() ? UserProperties.SubscriptionStatus.PREMIUM_TRIAL : UserProperties.SubscriptionStatus.PREMIUM;
        }
        // W2wPaidAccess has no lifetime or trial split here; it always reports PREMIUM.
        if (state instanceof AppAccessState.W2wPaidAccess) {
            return UserProperties.SubscriptionStatus.PREMIUM;
        }
        if (state instanceof AppAccessState.Expired) {
            // A missing key reads as 0. Any positive stored time, even one long past, counts as a
            // past subscription.
            boolean hadSubscription = preferences.preferences.getLong("subscriptionExpireTime", 0L) > 0L;
            return hadSubscription ? UserProperties.SubscriptionStatus.PREMIUM_BLOCKED : UserProperties.SubscriptionStatus.FREE_3_DAYS_BLOCKED;
        }
        return UserProperties.SubscriptionStatus.FREE_3_DAYS;
    }
}
