/*
 * A shared event instance that carries the OnboardingAnalyticsEvent.PaywallClosed kind.
 */
package app.core;

public final class PaywallClosedState extends AnalyticsEvent {
    public static final PaywallClosedState INSTANCE =
            new PaywallClosedState(OnboardingAnalyticsEvent.PaywallClosed);

    public PaywallClosedState(EventKind eventKind) {
        super(eventKind);
    }
}
