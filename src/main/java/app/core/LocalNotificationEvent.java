/*
 * A single analytics event kind whose key getKey returns unchanged. Each added constant needs its
 * own key string in the constructor.
 */
package app.core;

/**
 * Local notification events; AnalyticsTrackerImpl lists "loc_notif_opened" for them.
 */
public enum LocalNotificationEvent implements EventKind {
    NotificationOpen("loc_notif_opened");

    public final String key;

    LocalNotificationEvent(String key) {
        this.key = key;
    }

    @Override
    public final String getKey() {
        return this.key;
    }
}
