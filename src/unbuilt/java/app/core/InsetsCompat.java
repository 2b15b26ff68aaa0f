/*
 * Base window-insets implementation that reports neutral values: no insets, not consumed, not
 * round, every type visible and no display cutout. Subclasses override the getters; equals and
 * hashCode are built from five getters, and the gesture, mandatory-gesture and tappable insets
 * fall back to getSystemWindowInsets, so overriding that one getter changes all three. CONSUMED is
 * a shared, fully consumed value built once at class load.
 */
package app.core;

import android.os.Build;
import android.view.View;

import java.util.Objects;

public class InsetsCompat {

    /**
     * Picks the API 30 builder on SDK 30 and above and the legacy builder below, then consumes
     * system window insets, stable insets and the display cutout in turn through each result's
     * impl.
     */
    public static final WindowInsetsWrapper CONSUMED = (Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30() : new LegacyInsetsBuilder()).build().impl.consumeSystemWindowInsets().impl.consumeStableInsets().impl.consumeDisplayCutout();
    public final WindowInsetsWrapper insets;

    public InsetsCompat(WindowInsetsWrapper insets) {
        this.insets = insets;
    }

    /**
     * The consume methods return the wrapped insets unchanged here; the base has nothing to
     * consume.
     */
    public WindowInsetsWrapper consumeSystemWindowInsets() {
        return this.insets;
    }

    public WindowInsetsWrapper consumeStableInsets() {
        return this.insets;
    }

    public WindowInsetsWrapper consumeDisplayCutout() {
        return this.insets;
    }

    public void setRootView(View view) {
    }

    public DisplayCutoutWrapper getDisplayCutout() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsCompat)) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) obj;
        // Compares through the getters rather than fields, so subclasses that override them get
        // matching equality; hashCode below uses the same five values.
        return isRound() == insetsCompat.isRound() && isConsumed() == insetsCompat.isConsumed() && Objects.equals(getSystemWindowInsets(), insetsCompat.getSystemWindowInsets()) && Objects.equals(getStableInsets(), insetsCompat.getStableInsets()) && Objects.equals(getDisplayCutout(), insetsCompat.getDisplayCutout());
    }

    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.NONE;
    }

    public InsetsValue getGestureInsets() {
        return getSystemWindowInsets();
    }

    public InsetsValue getStableInsets() {
        return InsetsValue.NONE;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(isRound()), Boolean.valueOf(isConsumed()), getSystemWindowInsets(), getStableInsets(), getDisplayCutout());
    }

    public InsetsValue getMandatoryGestureInsets() {
        return getSystemWindowInsets();
    }

    public InsetsValue getSystemWindowInsets() {
        return InsetsValue.NONE;
    }

    public InsetsValue getTappableInsets() {
        return getSystemWindowInsets();
    }

    /**
     * Returns the shared CONSUMED value whatever offsets are given.
     */
    public WindowInsetsWrapper inset(int left, int top, int right, int bottom) {
        return CONSUMED;
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isRound() {
        return false;
    }

    public boolean isVisible(int typeMask) {
        return true;
    }

    public void setOverriddenInsets(InsetsValue[] insetsValues) {
    }

    public void setRootWindowInsets(WindowInsetsWrapper windowInsets) {
    }
}
