package app.core;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int mode;

    public EaseOutQuintInterpolator(int i) {
        this.mode = i;
    }

    /**
     * Returns 1 + (f-1)^5, so 0 maps to 0, 1 to 1, and 0.5 to 0.96875.
     */
    @Override
    public final float getInterpolation(float f) {
        switch (mode) {
            default:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }
}
