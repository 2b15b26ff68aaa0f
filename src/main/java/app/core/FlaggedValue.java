/*
 * Immutable pair of an on/off flag and a limit that may be null.
 */
package app.core;

public final class FlaggedValue extends EmptyAbstractBase {
    public final boolean enabled;
    public final Integer limit;

    public FlaggedValue(boolean enabled, Integer limit) {
        this.enabled = enabled;
        this.limit = limit;
    }
}
