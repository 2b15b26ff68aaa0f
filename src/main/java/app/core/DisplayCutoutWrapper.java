/*
 * Wraps a platform display cutout so that equality, hashing and text form all delegate to the
 * wrapped cutout.
 */
package app.core;

import android.view.DisplayCutout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DisplayCutoutWrapper {
    public final DisplayCutout cutout;

    public DisplayCutoutWrapper(DisplayCutout cutout) {
        super();
        this.cutout = cutout;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean result;
        if(this == obj) {
            result = true;
        }
        else if(obj != null && DisplayCutoutWrapper.class == obj.getClass()) {
            result = this.cutout.equals(((DisplayCutoutWrapper)obj).cutout);
        }
        else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals: wrappers with equal cutouts produce equal hashes.
        return this.cutout.hashCode();
    }

    @Override
    @NonNull
    public String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
