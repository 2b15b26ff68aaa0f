/*
 * Animation interpolator that maps every mode to the quintic ease-out curve (f - 1)^5 + 1, which
 * moves fast at the start and slows toward the end.
 */
package app.core;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {
    public final int mode;

    public EaseOutQuintInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float f) {
        switch (mode) {
            default:
                // Example: f = 0.5 gives (-0.5)^5 + 1 = 0.96875, while f = 0 maps to 0 and f = 1
                // maps to 1.
                float fMinusOne = f - 1.0f;
                return (fMinusOne * fMinusOne * fMinusOne * fMinusOne * fMinusOne) + 1.0f;
        }
    }
}
