/*
 * Holds the seven dependencies a workout screen draws on, as public final fields set once by the
 * constructor. It carries no logic and keeps no state beyond these references.
 */
package app.core;

/**
 * View model of a workout (component case 118).
 */
public final class WorkoutPresenter {
    /**
     * Every argument is stored as passed, so a null dependency surfaces only where its field is
     * later used.
     */
    public final ExerciseRepository exerciseRepository;
    public final VisitRepository visitRepository;
    public final WordRepository wordRepository;
    public final EventLogger eventLogger;
    public final AnalyticsTrackerImpl analyticsTracker;
    public final DebugProgressHost debugProgressHost;
    public final AppComponent2 preferences;

    public WorkoutPresenter(ExerciseRepository exerciseRepository, VisitRepository visitRepository, WordRepository wordRepository, EventLogger eventLogger, AnalyticsTrackerImpl analyticsTracker, DebugProgressHost debugProgressHost, AppComponent2 preferences) {
        this.exerciseRepository = exerciseRepository;
        this.visitRepository = visitRepository;
        this.wordRepository = wordRepository;
        this.eventLogger = eventLogger;
        this.analyticsTracker = analyticsTracker;
        this.debugProgressHost = debugProgressHost;
        this.preferences = preferences;
    }
}
