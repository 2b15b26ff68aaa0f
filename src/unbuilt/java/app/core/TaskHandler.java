/*
 * View model that only holds its collaborators: the constructor forwards analyticsTracker,
 * analyticsRepository and fileCallback to the base class and stores the rest, mapping appActions
 * to viewState, monitoringCallback to listener and front to context. analyticsTracker is kept both
 * in the base and here; started and finished start false and are not changed in this class.
 */
package app.core;

public final class TaskHandler extends BaseViewModel2 {
    public boolean finished;
    public final Owner context;
    public final ScopeOwner owner;
    public final ViewState3 viewState;
    public final Listener2 listener;
    public final WordRepository scheduler;
    public final AppComponent2 appComponent;
    public boolean started;
    public final DebugProgressHost analyticsTracker;

    public TaskHandler(ScopeOwner owner, ViewState3 appActions, WordRepository scheduler, EventLogger fileCallback, AnalyticsTrackerImpl analyticsRepository, Listener2 monitoringCallback, Owner front, AppComponent2 appComponent, DebugProgressHost analyticsTracker) {
        super(analyticsTracker, analyticsRepository, fileCallback);
        this.owner = owner;
        this.viewState = appActions;
        this.scheduler = scheduler;
        this.analyticsTracker = analyticsTracker;
        this.appComponent = appComponent;
        this.listener = monitoringCallback;
        this.context = front;
    }
}
