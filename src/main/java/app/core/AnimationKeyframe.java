/*
 * Holds one keyframe's type, duration and optional interpolator, plus a progress value that
 * callers change through setProgress. getInterpolatedProgress passes that progress through the
 * interpolator, or returns it unchanged when there is none.
 */
package app.core;

import android.view.animation.Interpolator;

public abstract class AnimationKeyframe {
    public final int type;
    public float progress;
    public final Interpolator interpolator;
    public final long duration;

    public AnimationKeyframe(final int type, final Interpolator interpolator, final long time) {
        this.type = type;
        this.interpolator = interpolator;
        this.duration = time;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * With a null interpolator, a progress of 0.25 comes back as 0.25.
     */
    public float getInterpolatedProgress() {
        final float rawProgress = progress;
        if (interpolator != null) {
            return interpolator.getInterpolation(rawProgress);
        }
        return rawProgress;
    }

    public int getType() {
        return type;
    }

    public void setProgress(final float fraction) {
        this.progress = fraction;
    }
}
