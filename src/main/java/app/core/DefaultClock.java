/*
 * Gives callers the current wall-clock time as milliseconds since the Unix epoch.
 */
package app.core;

/**
 * The component's clock binding (SwitchingProvider case 112): the current wall-clock time.
 */
public final class DefaultClock {
    public final long now() {
        return System.currentTimeMillis();
    }
}
