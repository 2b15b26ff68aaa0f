/*
 * Holds one shared analytics event, ACCEPTED, built once in the static initializer from the
 * welcome-screen test-results-accepted kind.
 */
package app.core;

public final class TestResultsAcceptedEvent extends AnalyticsEvent
{
    public static final TestResultsAcceptedEvent ACCEPTED;
    
    static {
        ACCEPTED = new TestResultsAcceptedEvent(WelcomeTestEventType.WelcomeScreenTestResultsAccepted);
    }
    
    public TestResultsAcceptedEvent(final EventKind eventName) {
        super(eventName);
    }
}
