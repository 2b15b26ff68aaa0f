/*
 * Immutable value holding three long clock readings, with equals, hashCode and toString all built
 * from the same three fields.
 */
package app.core;

public final class StartupTime {
    public final long epochMillis;
    public final long elapsedRealtime;
    public final long uptimeMillis;

    public StartupTime(
            long epochMillis,
            long elapsedRealtime,
            long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The class is final, so instanceof admits only StartupTime itself.
        if (o instanceof StartupTime) {
            StartupTime that = (StartupTime) o;
            return (this.epochMillis == that.epochMillis)
                    && (this.elapsedRealtime == that.elapsedRealtime)
                    && (this.uptimeMillis == that.uptimeMillis);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and XOR-ing in the value folded with
        // its upper 32 bits; for example, 1L << 32 folds to (1L << 32) ^ 1.
        long h = 1;
        h *= 1000003;
        h ^= (epochMillis >>> 32) ^ epochMillis;
        h *= 1000003;
        h ^= (elapsedRealtime >>> 32) ^ elapsedRealtime;
        h *= 1000003;
        h ^= (uptimeMillis >>> 32) ^ uptimeMillis;
        // The cast keeps only the low 32 bits.
        return (int) h;
    }

    @Override
    public final String toString() {
        return "StartupTime{"
                + "epochMillis=" + epochMillis
                + ", elapsedRealtime=" + elapsedRealtime
                + ", uptimeMillis=" + uptimeMillis
                + "}";
    }
}
