/*
 * One callback with no arguments: the listener learns that data changed, never what changed.
 */
package app.core;

/** Told by the driver when a table it watches has changed (SQLDelight's Query.Listener). */
public interface Observer {
    void queryResultsChanged();
}
