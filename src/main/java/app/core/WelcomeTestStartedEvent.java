/*
 * Provides one shared analytics event instance whose kind is WelcomeTestStarted, created at class
 * load.
 */
package app.core;

public final class WelcomeTestStartedEvent extends AnalyticsEvent {
    public static final WelcomeTestStartedEvent INSTANCE;

    static {
        INSTANCE = new WelcomeTestStartedEvent(WelcomeTestEventType.WelcomeTestStarted);
    }

    public WelcomeTestStartedEvent(final EventKind eventName) {
        super(eventName);
    }
}
