/*
 * Turns the billing access state into an optional discount banner reason. Each emission of the
 * access-state holder triggers a fresh getBannerReason call, whose result is wrapped in Optional.
 * Only an expired state can yield a reason, which is chosen from the stored subscription expiry
 * time and from whether only a trial subscription existed.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;
import com.daldano.domain.analytics.AppEvent;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

public final class BannerStateProvider {
    public final AppAccessRepository billingRepository;
    public final VisitRepository subscriptions;

    public BannerStateProvider(AppAccessRepository billingRepository, VisitRepository subscriptions) {
        // getClass throws NullPointerException on a null argument before any field is set.
        billingRepository.getClass();
        subscriptions.getClass();
        this.billingRepository = billingRepository;
        this.subscriptions = subscriptions;
    }

    /** The banner reason on each access-state change; empty while no banner is due. */
    public final Observable<Optional<DiscountOffer>> observeBanners() {
        // The emitted state value itself is ignored, because getBannerReason reads the current
        // state from the repository again.
        return this.billingRepository.accessStateHolder.hide().map(state -> Optional.ofNullable(getBannerReason()));
    }

    public final DiscountOffer getBannerReason() {
        AppAccessState accessState = this.billingRepository.getAccessState();
        if (accessState instanceof AppAccessState.Expired) {
            AppAccessState.Expired expired = (AppAccessState.Expired) accessState;
            // No subscription ever stored an expiry time: the free days ran out.
            if ((Long) this.billingRepository.subscriptionExpireTimePref.get() == 0L) {
                return new DiscountOffer(AppEvent.Sales.BannersReason.TRIAL_EXPIRED);
            }
            // Reached only with a nonzero stored expiry. A real subscription gives
            // SUBSCRIPTION_EXPIRED, while a trial-only history gives null, so no banner.
            if (!expired.getHasOnlyTrialSubscription()) {
                return new DiscountOffer(AppEvent.Sales.BannersReason.SUBSCRIPTION_EXPIRED);
            }
            return null;
        }
        return null;
    }
}
