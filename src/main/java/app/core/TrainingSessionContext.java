/*
 * View model that holds the services a training session needs, from repositories and a session
 * manager to analytics and logging.
 */
package app.core;

public final class TrainingSessionContext extends BaseViewModel2 {
    public final EventLogger config;
    public final WordRepository scope;
    public final SessionManager sessionManager;
    public final ExerciseRepository exerciseRepository;
    public final VisitRepository visitRepository;
    public final AnalyticsTrackerImpl lifecycle;
    public final Owner owner;

    public TrainingSessionContext(Owner owner, AnalyticsTrackerImpl lifecycle, EventLogger config, AppComponent2 appComponent, DebugProgressHost debugProgressHost, ExerciseRepository exerciseRepository, SessionManager sessionManager, VisitRepository visitRepository, WordRepository scope) {
        // scope goes to the base class along with debugProgressHost and appComponent and is also
        // kept in its own field; the other services are only stored here.
        super(scope, debugProgressHost, appComponent);
        this.scope = scope;
        this.config = config;
        this.sessionManager = sessionManager;
        this.exerciseRepository = exerciseRepository;
        this.visitRepository = visitRepository;
        this.lifecycle = lifecycle;
        this.owner = owner;
    }
}
