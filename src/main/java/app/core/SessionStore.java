/*
 * Holds eight collaborators (visit, exercise and word repositories, an event logger, an analytics
 * tracker, an Owner, an AppComponent2 and a debug progress host) as public final fields set once
 * in the constructor. It has no methods, so callers read what they need straight from the fields.
 */
package app.core;

/**
 * Training-session binding of the component (SwitchingProvider case 115), over the same
 * repositories as StatsPresenter and WorkoutPresenter. Written for the component; waits here for
 * its repositories.
 */
public final class SessionStore {
    public final VisitRepository visitRepository;
    public final ExerciseRepository exerciseRepository;
    public final WordRepository wordRepository;
    public final EventLogger eventLogger;
    public final AnalyticsTrackerImpl analyticsTracker;
    public final Owner trainingPresenter;
    public final AppComponent2 preferences;
    public final DebugProgressHost debugProgressHost;

    /**
     * Each argument is stored as given, in field order; nothing is checked or copied, so a null
     * argument becomes a null field.
     */
    public SessionStore(VisitRepository visitRepository, ExerciseRepository exerciseRepository, WordRepository wordRepository, EventLogger eventLogger, AnalyticsTrackerImpl analyticsTracker, Owner trainingPresenter, AppComponent2 preferences, DebugProgressHost debugProgressHost) {
        this.visitRepository = visitRepository;
        this.exerciseRepository = exerciseRepository;
        this.wordRepository = wordRepository;
        this.eventLogger = eventLogger;
        this.analyticsTracker = analyticsTracker;
        this.trainingPresenter = trainingPresenter;
        this.preferences = preferences;
        this.debugProgressHost = debugProgressHost;
    }
}
