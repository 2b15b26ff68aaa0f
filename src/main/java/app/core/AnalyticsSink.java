package app.core;

/** The settings store that AnalyticsTrackerImpl is given (SwitchingProvider passes SettingsStore). */
public interface AnalyticsSink {
}
