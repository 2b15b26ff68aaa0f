/*
 * Receives the statistics screen's eight dependencies through its constructor and exposes each as
 * a public final field; it has no methods, so callers reach the repositories, session, analytics
 * and logger through it directly.
 */
package app.core;

/**
 * View model of the statistics screen (component case 117).
 */
public final class StatsPresenter {
    public final AnalyticsTrackerImpl analyticsTracker;
    public final EventLogger eventLogger;
    /**
     * Typed AppComponent2, the same type SurveySevenViewModel reads its words-a-day preference
     * from.
     */
    public final AppComponent2 preferences;
    public final DebugProgressHost debugProgressHost;
    public final ExerciseRepository exerciseRepository;
    public final SessionManager sessionManager;
    public final VisitRepository visitRepository;
    public final WordRepository wordRepository;

    public StatsPresenter(AnalyticsTrackerImpl analyticsTracker, EventLogger eventLogger, AppComponent2 preferences, DebugProgressHost debugProgressHost, ExerciseRepository exerciseRepository, SessionManager sessionManager, VisitRepository visitRepository, WordRepository wordRepository) {
        this.analyticsTracker = analyticsTracker;
        this.eventLogger = eventLogger;
        this.preferences = preferences;
        this.debugProgressHost = debugProgressHost;
        this.exerciseRepository = exerciseRepository;
        this.sessionManager = sessionManager;
        this.visitRepository = visitRepository;
        this.wordRepository = wordRepository;
    }
}
