/*
 * Maps an access state to a Boolean that is true only for an active Premium state. Any other
 * state, or null, gives false.
 */
package app.core;

import com.daldano.billing.data.AppAccessState;

public final class PremiumStateMapper implements Mapper {
    public static final PremiumStateMapper INSTANCE = new PremiumStateMapper();

    public final Object apply(Object obj) {
        AppAccessState appAccessState = (AppAccessState) obj;
        AppAccessState.Premium premiumState = appAccessState instanceof AppAccessState.Premium ? (AppAccessState.Premium) appAccessState : null;
        return Boolean.valueOf(premiumState != null ? premiumState.isActive() : false);
    }
}
