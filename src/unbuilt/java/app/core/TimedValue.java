/*
 * Pairs a ValueItem with a long timestamp, both fixed at construction.
 */
package app.core;

public final class TimedValue extends AbstractMarker {
    public final long timestamp;
    public final ValueItem value;

    public TimedValue(long j, ValueItem item) {
        this.timestamp = j;
        this.value = item;
    }
}
