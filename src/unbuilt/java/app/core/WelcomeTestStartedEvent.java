package app.core;

public final class WelcomeTestStartedEvent extends AnalyticsEvent {
    public static final WelcomeTestStartedEvent INSTANCE;

    static {
        INSTANCE = new WelcomeTestStartedEvent(OnboardingEventName.WelcomeTestStarted);
    }

    public WelcomeTestStartedEvent(final EventName eventName) {
        super(eventName);
    }
}
