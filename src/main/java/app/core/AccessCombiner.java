/*
 * Stateless function that picks one access state from two; the shared COMBINER instance serves
 * every caller.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Joins the app's access state with the web-to-web one for AppAccessRepository.observeAccessStates:
 * an active web-to-web access takes precedence, as in updateAccessState.
 */
public final class AccessCombiner implements BiFunction<AppAccessState, AppAccessState, AppAccessState> {
    public static final AccessCombiner COMBINER = new AccessCombiner();

    @Override
    public AppAccessState apply(AppAccessState appState, AppAccessState w2wState) {
        // Only a W2wPaidAccess web state wins; any other web state, including null, falls back to
        // appState unchanged.
        return w2wState instanceof AppAccessState.W2wPaidAccess ? w2wState : appState;
    }
}
