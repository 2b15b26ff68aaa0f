/*
 * Gives subclasses final fields for their collaborators, all filled through one private
 * constructor. Each public constructor passes null for the pair it does not take. Which fields are
 * null therefore depends on the constructor a subclass calls, and a subclass can rely only on the
 * fields its constructor filled.
 */
package app.core;

/**
 * View model base of the screens that reach progress through DebugProgressHost: keeps the
 * collaborators its constructor gets (those it doesn't get stay null); subscriptions in
 * disposables are disposed when it is cleared.
 */
public abstract class BaseViewModel2 extends BaseViewModel {
    public final DebugProgressHost debugProgressHost;
    public final WordRepository wordRepository;
    public final AppComponent2 appComponent;
    public final AnalyticsTrackerImpl analyticsTracker;
    public final EventLogger eventLogger;

    /** IdiomsViewModel, TrainingSessionContext. */
    protected BaseViewModel2(WordRepository wordRepository, DebugProgressHost debugProgressHost, AppComponent2 appComponent) {
        // Takes wordRepository first but passes debugProgressHost first to the private
        // constructor. analyticsTracker and eventLogger stay null on this path.
        this(debugProgressHost, wordRepository, appComponent, null, null);
    }

    /** TaskHandler. */
    protected BaseViewModel2(DebugProgressHost debugProgressHost, AnalyticsTrackerImpl analyticsTracker, EventLogger eventLogger) {
        // wordRepository and appComponent stay null on this path.
        this(debugProgressHost, null, null, analyticsTracker, eventLogger);
    }

    private BaseViewModel2(DebugProgressHost debugProgressHost, WordRepository wordRepository, AppComponent2 appComponent, AnalyticsTrackerImpl analyticsTracker, EventLogger eventLogger) {
        this.debugProgressHost = debugProgressHost;
        this.wordRepository = wordRepository;
        this.appComponent = appComponent;
        this.analyticsTracker = analyticsTracker;
        this.eventLogger = eventLogger;
    }
}
