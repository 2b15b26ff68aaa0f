/*
 * An immutable marker that carries one long timestamp, fixed at construction.
 */
package app.core;

public final class TimestampEvent extends AbstractMarker {
    public final long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
