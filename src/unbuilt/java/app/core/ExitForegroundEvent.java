/*
 * A value event identified only by its timestamp. equals, hashCode and toString all derive from
 * that one field, so two events with the same timestamp are equal. For example, timestamp 1000
 * prints "ExitForeground(timestamp=1000)".
 */
package app.core;

public final class ExitForegroundEvent extends ExitForegroundBase {
    public final long timestamp;

    public ExitForegroundEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ExitForegroundEvent) && this.timestamp == ((ExitForegroundEvent) obj).timestamp;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @Override // java.lang.Object
    public String toString() {
        return "ExitForeground(timestamp=" + this.timestamp + ')';
    }
}
