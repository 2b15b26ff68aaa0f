/*
 * Computes retry delays per event category from a clock and a map of per-category ConfigValue
 * entries.
 */
package app.core;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap map) {
        this.clock = clock;
        this.values = map;
    }

    public final long computeDelay(EventCategory eventCategory, long j, int i) {
        long jJ = j - this.clock.getTime();
        // A category missing from the map yields null here, which causes a NullPointerException on
        // the next line.
        ConfigValue configValue = (ConfigValue) this.values.get(eventCategory);
        long jC = configValue.baseDelay;
        long j2 = i - 1;
        // The delay is 3^(i-1) * base * max(1, ln 10000 / ln(max(base, 2) * (i-1))), raised to at
        // least the time left until j and capped at maxDelay. With base 1000, i=1 gives 1000
        // because ln 0 is negative infinity, and i=2 gives 3000 * 1.33 = 4000.
        long jMin = Math.min(Math.max((long) (Math.pow(3.0d, j2) * jC * Math.max(1.0d, Math.log(10000.0d) / Math.log((jC > 1 ? jC : 2L) * j2))), jJ), configValue.maxDelay);
        return jMin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof SchedulerConfig) {
                SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
                if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
