package app.core;

/**
 * The analytics pair LanguageLevelSaver is given (SwitchingProvider case for LanguageLevelSaver):
 * it sends the "web_user" user property through {@link #tracker}. The name's other roles (a
 * Resources-based mapper in the training fragments, task callbacks) wait with their screens.
 */
public final class TrainingUiMapper {
    public final EventLogger logger;
    public final AnalyticsTrackerImpl tracker;

    public TrainingUiMapper(EventLogger logger, AnalyticsTrackerImpl tracker) {
        this.logger = logger;
        this.tracker = tracker;
    }
}
