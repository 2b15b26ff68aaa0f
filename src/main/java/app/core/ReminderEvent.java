package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No constant of this enum is named by the code
 * built so far; constants are added with the code that logs them.
 */
public enum ReminderEvent implements EventKind {
    ;

    public final String key;

    ReminderEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
