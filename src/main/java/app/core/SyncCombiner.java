package app.core;

import com.daldano.billing.data.AppAccessState;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Joins the checked app and web-to-web access states for AppAccessRepository.syncSubscription: an
 * active web-to-web access takes precedence, as in updateAccessState.
 */
public final class SyncCombiner implements BiFunction<AppAccessState, AppAccessState, AppAccessState> {
    public static final SyncCombiner COMBINER = new SyncCombiner();

    @Override
    public AppAccessState apply(AppAccessState appState, AppAccessState w2wState) {
        return w2wState instanceof AppAccessState.W2wPaidAccess ? w2wState : appState;
    }
}
