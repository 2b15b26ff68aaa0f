package app.core;

/** The app logger that AnalyticsTrackerImpl is given (SwitchingProvider passes Logger). */
public interface AnalyticsScope {
}
