/*
 * Sets a zero default level and a prefixed log tag once.
 */
package app.core;

public abstract class BatteryTracker {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        androidx.work.Logger.tagWithPrefix("BatteryChrgTracker");
    }
}
