/*
 * Defines one analytics event kind, whose key is the string reported for it; getKey only returns
 * that key.
 */
package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No caller shows these keys; they follow the naming of the other event enums (snake case, screen prefix).
 */
public enum ProgressEvent implements EventKind {
    FirstDayIsOver("first_day_is_over");

    public final String key;

    ProgressEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
