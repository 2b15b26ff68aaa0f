/*
 * Animates a ProgressBar between two values by setting its progress on every animation frame.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressBarAnimation extends Animation {
    public final int fromValue;
    public final ProgressBar progressBar;
    public final int toValue;

    public ProgressBarAnimation(ProgressBar progressBar, int from, int to) {
        this.progressBar = progressBar;
        fromValue = from;
        toValue = to;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation that truncates toward zero: for fromValue 20, toValue 80 and
        // interpolatedTime 0.5, it computes 60 * 0.5 + 20 = 50. A descending range such as 80 to
        // 20 works the same way.
        progressBar.setProgress((int) ((toValue - fromValue) * interpolatedTime + fromValue));
    }
}
