package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No constant of this enum is named by the code
 * built so far; constants are added with the code that logs them.
 */
public enum LessonEvent implements EventKind {
    ;

    public final String key;

    LessonEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
