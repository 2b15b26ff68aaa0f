/*
 * Base of the analytics destinations: subclasses list the event names they accept and send those
 * events, and may override the no-op sendUserProperties.
 */
package app.core;

import java.util.List;
import java.util.Map;

/**
 * One analytics destination: it takes the events whose names are in getEventNames.
 */
public abstract class AnalyticsTracker {
    public abstract List getEventNames();

    public abstract void trackEvent(String eventName, Map properties);

    /** Destinations without user properties ignore them. */
    public void sendUserProperties(Map properties) {
    }
}
