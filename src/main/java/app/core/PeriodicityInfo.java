package app.core;

/**
 * Value object pairing a repeat interval with a flex interval, both in milliseconds. Equality,
 * hashing and the text form are all built from both fields.
 */
public final class PeriodicityInfo {

    public final long repeatIntervalMillis;

    public final long flexIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This compares the exact class instead of using instanceof; because the class is final,
        // the two tests agree.
        if (o == null || PeriodicityInfo.class != o.getClass()) {
            return false;
        }

        final PeriodicityInfo that = (PeriodicityInfo) o;
        return that.repeatIntervalMillis == repeatIntervalMillis
                && that.flexIntervalMillis == flexIntervalMillis;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier combination. For example, repeat 900000 and flex 300000
        // hash to 31*900000 + 300000 = 28200000, because Long.hashCode of a value that fits in 32
        // bits is the value itself.
        int result = Long.hashCode(repeatIntervalMillis);
        result = 31 * result + Long.hashCode(flexIntervalMillis);
        return result;
    }

    @Override
    public final String toString() {
        return "PeriodicityInfo{"
                + "repeatIntervalMillis="
                + repeatIntervalMillis
                + ", flexIntervalMillis="
                + flexIntervalMillis
                + '}';
    }
}
