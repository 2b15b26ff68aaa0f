package app.core;

import com.daldano.billing.data.AppAccessState;
import com.google.gson.Gson;

/**
 * Maps a purchase flag and a stored access token to the current access state, saving any changed
 * state.
 */
public final class AccessStateMapper implements Mapper {
    public final String accessToken;
    public final AppAccessRepository repository;

    public AccessStateMapper(String accessToken, AppAccessRepository repository) {
        this.accessToken = accessToken;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object isPurchasedOrValidated) {
        AccessRemote accessRemote = this.repository.accessRemote;
        boolean isPurchased = ((Boolean) isPurchasedOrValidated).booleanValue();
        Gson gson = AppAccessStateCodec.gson;
        AppAccessState parseAccessState = AppAccessStateCodec.parseAccessState(this.accessToken);
        // Renewable subscriptions have their status and expiry refreshed from the remote before
        // the check below.
        if (parseAccessState instanceof AppAccessState.Subscription) {
            AppAccessState.Subscription subscription = (AppAccessState.Subscription) parseAccessState;
            if (subscription.isRenewable()) {
                subscription.setStatus(accessRemote.fetchStatus(subscription));
                subscription.setExpiry(accessRemote.fetchExpiry(subscription.getExpiry(), subscription.getPeriod()));
            }
        }
        if (parseAccessState instanceof AppAccessState.Subscription) {
            AppAccessState.Subscription subscription2 = (AppAccessState.Subscription) parseAccessState;
            // A renewable subscription with nothing remaining drops to Free and is saved.
            if (subscription2.isRenewable() && subscription2.getRemaining() == 0) {
                AppAccessState appAccessState = new AppAccessState.Free(true, false, subscription2.getRenewalDate());
                this.repository.updateAccessState(appAccessState);
                return appAccessState;
            }
        }
        if (parseAccessState instanceof AppAccessState.Trial) {
            // A missing purchase counts one more attempt. Example: retry count 2 and no purchase
            // gives 3 attempts, so 1 is left; 4 or more switches to Free.
            int increment = !isPurchased ? 1 : 0;
            AppAccessRepository appAccessRepository = this.repository;
            int attempts = increment + ((Number) appAccessRepository.subscriptionRepository.getRetryCount().getValue()).intValue();
            AppAccessState appAccessState;
            if (attempts <= 3) {
                appAccessState = new AppAccessState.Trial(4 - attempts, ((AppAccessState.Trial) parseAccessState).getDaysLeft(), ((AppAccessState.Trial) parseAccessState).getEndDate());
            } else {
                appAccessState = new AppAccessState.Free(((AppAccessState.Trial) parseAccessState).getDaysLeft(), false, ((AppAccessState.Trial) parseAccessState).getEndDate());
            }
            this.repository.updateAccessState(appAccessState);
            return appAccessState;
        }
        // Other states return unchanged and are not saved.
        return parseAccessState;
    }
}
