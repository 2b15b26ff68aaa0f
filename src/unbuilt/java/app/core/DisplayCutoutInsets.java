/*
 * Adds display-cutout support to an insets wrapper by forwarding to the wrapped platform
 * WindowInsets. Consuming the cutout returns a new wrapped holder, and reading the cutout wraps
 * the platform object. Equality compares both the platform insets and the visible insets.
 */
package app.core;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public abstract class DisplayCutoutInsets extends WindowInsetsBase {
    public DisplayCutoutInsets(WindowInsetsHolder insetsHolder, WindowInsets windowInsets) {
        super(insetsHolder, windowInsets);
    }

    @Override
    public WindowInsetsHolder consumeDisplayCutout() {
        // The platform returns new insets with the cutout consumed; these are wrapped with a null
        // first argument.
        return WindowInsetsHolder.wrap(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // With no cutout the result is null instead of an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets displayCutoutInsets = (DisplayCutoutInsets) obj;
        // Objects.equals treats two null values as equal, so missing insets on both sides still
        // match.
        if (!Objects.equals(this.platformInsets, displayCutoutInsets.platformInsets) || !Objects.equals(this.visibleInsets, displayCutoutInsets.visibleInsets)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only platformInsets; objects that are equal share it, so equal objects get equal
        // hashes.
        return this.platformInsets.hashCode();
    }
}
