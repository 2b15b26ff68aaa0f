/*
 * Holds a count against a goal. isReached is true once current meets or passes required, e.g. 5 of
 * 5.
 */
package app.core;

public final class ProgressState {

    public final int current;

    public final int required;
    public final boolean enabled;

    /**
     * The arguments come as current, enabled, required, which is not the field order.
     */
    public ProgressState(int current, boolean enabled, int required) {
        this.current = current;
        this.required = required;
        this.enabled = enabled;
    }

    public final boolean isReached() {
        return this.current >= this.required;
    }
}
