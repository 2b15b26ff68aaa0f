package app.core;

import com.daldano.billing.data.AppAccessState;
import com.google.gson.Gson;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Maps the days the app was used and a stored access token to the current access state, saving any changed
 * state.
 */
public final class AccessStateMapper implements Function<List<VisitModel>, AppAccessState> {
    public final String accessToken;
    public final AppAccessRepository repository;

    public AccessStateMapper(String accessToken, AppAccessRepository repository) {
        this.accessToken = accessToken;
        this.repository = repository;
    }

    @Override
    public final AppAccessState apply(List<VisitModel> visits) {
        // A visit row already written today means today is counted among the visits.
        boolean isPurchased = false;
        for (VisitModel visit : visits) {
            isPurchased |= AppHelpers.isToday(visit.date);
        }
        Gson gson = AppAccessStateCodec.INSTANCE.getGson();
        AppAccessState parseAccessState = AppAccessStateCodec.INSTANCE.parseAccessState(this.accessToken);
        // A web-to-app access past its end drops to Expired and is saved.
        if (parseAccessState instanceof AppAccessState.W2wPaidAccess) {
            AppAccessState.W2wPaidAccess subscription2 = (AppAccessState.W2wPaidAccess) parseAccessState;
            if (subscription2.getExpiresAt() < System.currentTimeMillis()) {
                AppAccessState appAccessState = new AppAccessState.Expired(false, false, false);
                this.repository.updateAccessState(appAccessState);
                return appAccessState;
            }
        }
        if (parseAccessState instanceof AppAccessState.FreeTrial) {
            // A day not yet counted counts one more attempt. Example: 2 counted days and none
            // today gives 3 attempts, so 1 is left; 4 or more switches to Expired.
            int increment = !isPurchased ? 1 : 0;
            int attempts = increment + visits.size();
            AppAccessState.FreeTrial trial = (AppAccessState.FreeTrial) parseAccessState;
            AppAccessState appAccessState;
            if (attempts <= 3) {
                appAccessState = new AppAccessState.FreeTrial(4 - attempts, trial.getHasActivatedOffer(), trial.getHasAiDialogUpsalePurchase());
            } else {
                appAccessState = new AppAccessState.Expired(trial.getHasActivatedOffer(), false, trial.getHasAiDialogUpsalePurchase());
            }
            this.repository.updateAccessState(appAccessState);
            return appAccessState;
        }
        // Other states return unchanged and are not saved.
        return parseAccessState;
    }
}
