/*
 * Declares the single accessor trackers use to match an event by its name.
 */
package app.core;

/**
 * The kind of an analytics event; its key is the event name sent to the trackers.
 */
public interface EventKind {
    String getKey();
}
