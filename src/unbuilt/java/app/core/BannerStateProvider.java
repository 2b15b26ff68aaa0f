package app.core;

import com.daldano.billing.data.AppAccessState;
import com.daldano.domain.analytics.AppEvent;

/**
 * Supplies the banner state and the reason a discount banner is shown.
 */
public final class BannerStateProvider {
    public final AppAccessRepository billingRepository;
    public final SubscriptionSource subscriptions;

    public BannerStateProvider(AppAccessRepository billingRepository, SubscriptionSource subscriptions) {
        billingRepository.getClass();
        subscriptions.getClass();
        this.billingRepository = billingRepository;
        this.subscriptions = subscriptions;
    }

    public final MapObservable observeBanners() {
        return this.subscriptions.observe().map(ErrorConsumer4.MAPPER).map(new BannerStateMapper(this));
    }

    /**
     * Returns null unless access has expired. A trial expiry is checked before a subscription
     * expiry.
     */
    public final DiscountOffer getBannerReason() {
        AppAccessState accessState = this.billingRepository.getAccessState();
        if (accessState instanceof AppAccessState.Expired) {
            AppAccessState.Expired expired = (AppAccessState.Expired) accessState;
            if (expired.isTrialExpired()) {
                return new DiscountOffer(AppEvent.Sales.BannersReason.TRIAL_EXPIRED);
            }
            if (expired.isSubscriptionExpired()) {
                return new DiscountOffer(AppEvent.Sales.BannersReason.SUBSCRIPTION_EXPIRED);
            }
            return null;
        }
        return null;
    }
}
