/*
 * Immutable pair of a label and a timestamp; a null label fails at construction through getClass.
 */
package app.core;

public final class TimestampedLabel extends BaseModel {
    public final String label;
    public final long timestamp;

    public TimestampedLabel(long timestamp, String label) {
        super();
        label.getClass();
        this.timestamp = timestamp;
        this.label = label;
    }
}
