/*
 * Wraps one OffersItem as a paywall state value, with equality checked by reference on that item.
 * Two states are equal only when they hold the very same OffersItem instance.
 */
package app.core;

import com.daldano.data.server.OffersItem;

public final class AiDialogsPaywallState {
    public final OffersItem offersItem;

    public AiDialogsPaywallState(OffersItem offersItem) {
        this.offersItem = offersItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiDialogsPaywallState)) {
            return false;
        }
        // Uses == rather than equals(), so two equal but distinct OffersItem objects give unequal
        // states.
        if (this.offersItem != ((AiDialogsPaywallState) obj).offersItem) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when offersItem is null.
        return this.offersItem.hashCode();
    }

    @Override
    public final String toString() {
        return "AiDialogsPaywallState(offersItem=" + this.offersItem + ")";
    }
}
