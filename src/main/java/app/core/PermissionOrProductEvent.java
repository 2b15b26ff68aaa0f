/*
 * One analytics event class that carries two shapes, chosen by the constructor: mode 0 for a
 * notification-permission answer on an onboarding screen, and mode 1 for a product chosen after a
 * trial expired. The mode decides how payload is cast and which keys getParams emits.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

import kotlin.Pair;

public final class PermissionOrProductEvent extends AnalyticsEvent {
    /**
     * 0 means payload is a NotificationsAccessScreen and flag is the grant result; 1 means payload
     * is a product ID String.
     */
    public final int mode;
    public final boolean flag;
    public final Object payload;

    public PermissionOrProductEvent(boolean isGranted, AppEvent.Onboarding.NotificationsAccessScreen screen) {
        super(OnboardingAnalyticsEvent.NotificationPermissionAccess);
        this.mode = 0;
        this.payload = screen;
        this.flag = isGranted;
    }

    @Override
    public final Map getParams() {
        switch (this.mode) {
            case 0:
                return kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair("is_granted", Boolean.valueOf(this.flag)),
                        new Pair("screen", ((AppEvent.Onboarding.NotificationsAccessScreen) this.payload).getScreen())
                });
            // Any mode other than 0 takes this product branch, where flag is reported under the
            // key "popular".
            default:
                return kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair("product_id", (String) this.payload),
                        new Pair("popular", Boolean.valueOf(this.flag))
                });
        }
    }

    public PermissionOrProductEvent(String productId, boolean z) {
        super(PaywallEvent.TrialExpiredProductChosen);
        this.mode = 1;
        this.payload = productId;
        this.flag = z;
    }
}
