/*
 * Keyframe animator producing floats: getValueAt boxes interpolateValue, which lets a value
 * callback override the result and otherwise blends the keyframe's cached start and end floats.
 */
package app.core;

import java.util.List;

public final class FloatKeyframeAnimator extends KeyframeAnimatorBase {
    public float getStartValue() {
        // Value of the current keyframe at the interpolated progress.
        return interpolateValue(keyframes.getCurrentKeyframe(), getInterpolatedProgress());
    }

    @Override // app.core.KeyframeAnimatorBase
    public Object getValueAt(KeyframeData cache, float keyframeProgress) {
        return Float.valueOf(interpolateValue(cache, keyframeProgress));
    }

    public final float interpolateValue(KeyframeData cache, float keyframeProgress) {
        Object startValue = cache.startValue;
        Object endValue = cache.endValue;

        // A keyframe without both values reports a failure and yields 0.
        if (startValue == null || endValue == null) {
            Preconditions2.fail("Missing values for keyframe.");
            return 0.0f;
        }

        ValueCallback callback = this.valueCallback;
        if (callback != null) {
            Float interpolated = (Float) callback.getValue(cache.startFrame, cache.endFrame, (Float) startValue, (Float) endValue, keyframeProgress, getLinearProgress(), this.progress);
            // A null callback result falls through to the default blend.
            if (interpolated != null) {
                return interpolated;
            }
        }

        float cachedStart = cache.cachedStartFloat;
        // This constant marks a cache slot not yet filled; the boxed value is unboxed once and
        // stored on the KeyframeData for later frames.
        if (cachedStart == -3.9876458E6F) {
            cachedStart = ((Float) startValue).floatValue();
            cache.cachedStartFloat = cachedStart;
        }

        float cachedEnd = cache.cachedEndFloat;
        if (cachedEnd == -3.9876458E6f) {
            cachedEnd = ((Float) endValue).floatValue();
            cache.cachedEndFloat = cachedEnd;
        }

        return PathGeometry.lerp(cachedStart, cachedEnd, keyframeProgress);
    }

    public FloatKeyframeAnimator(List keyframes) {
        super(keyframes);
    }
}
