/*
 * Abstract base for analytics events. Each event carries a fixed kind and an int flag set that
 * defaults to Integer.MAX_VALUE, and it has no parameters unless a subclass overrides getParams.
 */
package app.core;

import java.util.Map;

public abstract class AnalyticsEvent {
    public final EventKind eventKind;
    public final int flags;

    public AnalyticsEvent(EventKind eventKind, int flags) {
        this.eventKind = eventKind;
        this.flags = flags;
    }

    public Map getParams() {
        Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        emptyMap.getClass();
        return emptyMap;
    }

    public AnalyticsEvent(EventKind eventKind) {
        this(eventKind, Integer.MAX_VALUE);
    }
}
