/*
 * An analytics event kind whose one constant carries its key string; getKey returns that string to
 * code that works with any EventKind.
 */
package app.core;

/**
 * Event kinds that AnalyticsTrackerImpl lists. No caller shows these keys; they follow the naming of the other event enums (snake case, screen prefix).
 */
public enum TrainingEvent implements EventKind {
    AdditionalTasksExpand("main_additional_tasks_expand");

    public final String key;

    TrainingEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
