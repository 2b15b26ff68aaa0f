/*
 * Value event carrying one timestamp. Equality and hash depend only on that timestamp, so two
 * events with equal timestamps behave as the same key in sets and maps.
 */
package app.core;

public final class EnterForegroundEvent extends ExitForegroundBase {
    public final long timestamp;

    public EnterForegroundEvent(long p1) {
        this.timestamp = p1;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof EnterForegroundEvent)) {
            return false;
        }

        EnterForegroundEvent event = (EnterForegroundEvent) other;
        return this.timestamp == event.timestamp;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits, which stays consistent with equals on the
        // timestamp.
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return SharedHelpers.appendWithSuffix(new StringBuilder("EnterForeground(timestamp="), this.timestamp, ')');
    }
}
