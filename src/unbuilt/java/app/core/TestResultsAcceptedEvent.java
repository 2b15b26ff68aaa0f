package app.core;

public final class TestResultsAcceptedEvent extends AnalyticsEvent
{
    public static final TestResultsAcceptedEvent ACCEPTED;
    
    static {
        ACCEPTED = new TestResultsAcceptedEvent(WelcomeScreenEventName.WelcomeScreenTestResultsAccepted);
    }
    
    public TestResultsAcceptedEvent(final EventName eventName) {
        super(eventName);
    }
}
