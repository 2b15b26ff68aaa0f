/*
 * A Flags implementation that always reports enabled and never default, and returns itself from
 * self.
 */
package app.core;

public final class TrueFlagsMarker extends BaseFlags implements Flags {
    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final TrueFlagsMarker self() {
        return this;
    }

    @Override
    public final boolean isDefault() {
        return false;
    }
}
