/*
 * Value object wrapping one banner reason. Equality, hashing and the text form all derive from
 * that single field.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountOffer {
    public final AppEvent.Sales.BannersReason reason;

    public DiscountOffer(AppEvent.Sales.BannersReason appEvent$Sales$BannersReason) {
        // A null reason is rejected with an exception, so hashCode can dereference the field.
        Intrinsics.checkNotNullParameter(appEvent$Sales$BannersReason, "reason");
        this.reason = appEvent$Sales$BannersReason;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Reasons are compared with ==, so two offers are equal only when they hold the same
            // reason object.
            return (obj instanceof DiscountOffer) && this.reason == ((DiscountOffer) obj).reason;
        }
        return true;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DiscountOffer(reason=");
        sb.append(this.reason);
        sb.append(')');
        return sb.toString();
    }
}
