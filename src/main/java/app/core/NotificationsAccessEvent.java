/*
 * Analytics event for the notifications-access onboarding screen: variant picks the event constant
 * passed to the superclass, and getParams reports the screen's value under the key "screen".
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;

import java.util.Map;

public final class NotificationsAccessEvent extends AnalyticsEvent {

    public final AppEvent.Onboarding.NotificationsAccessScreen screen;
    public final int variant;

    public NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen screen, int variant) {
        // Variant 1 picks WelcomeNotificationsTurnOff, 2 picks WelcomeNotificationsTurnOn, and any
        // other value picks NotificationPermissionBottomDialogAccess.
        super(variant == 1 ? OnboardingAnalyticsEvent.WelcomeNotificationsTurnOff : (variant == 2 ? OnboardingAnalyticsEvent.WelcomeNotificationsTurnOn : OnboardingAnalyticsEvent.NotificationPermissionBottomDialogAccess));
        this.variant = variant;
        this.screen = screen;
    }

    @Override
    public final Map getParams() {
        // All three branches make the same call, so variant changes only the event and not the
        // parameters.
        switch (this.variant) {
            case 0:
                return com.appsflyer.internal.l.a("screen", screen.getScreen());
            case 1:
                return com.appsflyer.internal.l.a("screen", screen.getScreen());
            default:
                return com.appsflyer.internal.l.a("screen", screen.getScreen());
        }
    }
}
