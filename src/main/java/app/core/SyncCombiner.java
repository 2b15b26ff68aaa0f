/*
 * Re-exports AccessCombiner's function under a second name; both fields hold the same instance,
 * and the private constructor keeps the class static-only.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Joins the checked app and web-to-web access states for AppAccessRepository.syncSubscription, the
 * same way AccessCombiner joins the observed ones: an active web-to-web access takes precedence.
 */
public final class SyncCombiner {
    public static final BiFunction<AppAccessState, AppAccessState, AppAccessState> COMBINER = AccessCombiner.COMBINER;

    private SyncCombiner() {
    }
}
