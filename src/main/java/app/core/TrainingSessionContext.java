package app.core;

public final class TrainingSessionContext extends BaseViewModel2 {
    public final EventLogger config;
    public final WordRepository scope;
    public final SessionManager clock;
    public final ExerciseRepository store;
    public final VisitRepository analytics;
    public final AnalyticsTrackerImpl lifecycle;
    public final Owner router;

    /**
     * scope goes to the base constructor and to a field. The other arguments are only stored, in
     * an order different from the field order.
     */
    public TrainingSessionContext(Owner router, AnalyticsTrackerImpl lifecycle, EventLogger config, AppComponent2 appComponent, DebugProgressHost debugProgressHost, ExerciseRepository store, SessionManager clock, VisitRepository analytics, WordRepository scope) {
        super(scope, debugProgressHost, appComponent);
        this.scope = scope;
        this.config = config;
        this.clock = clock;
        this.store = store;
        this.analytics = analytics;
        this.lifecycle = lifecycle;
        this.router = router;
    }
}
