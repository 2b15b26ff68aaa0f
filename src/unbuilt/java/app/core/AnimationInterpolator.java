/*
 * Builds a new animator on each call that moves a view vertically between two fixed offsets while
 * changing its alpha, both timed by the caller's duration and delay, and runs an optional callback
 * when the set ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Slide-and-fade animator: translationY and alpha run together with the same duration and start
 * delay.
 */
public final class AnimationInterpolator implements AnimatorFactory {

    /**
     * Offsets are in pixels from the view's layout position; for example, 40 then 0 slides the
     * view up 40 px into place.
     */
    public final float translationStart;
    public final float translationEnd;
    public final AlphaRange alphaRange;

    public AnimationInterpolator(float translationStart, float translationEnd, AlphaRange alphaRange) {
        this.translationStart = translationStart;
        this.translationEnd = translationEnd;
        this.alphaRange = alphaRange;
    }

    @Override
    public final Animator createAnimator(View view, long duration, long startDelay, Function0 onEnd) {
        AnimatorSet animatorSet = new AnimatorSet();
        // alphaRange must be non-null. Passing equal start and end values keeps that property
        // still during the animation.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translationStart, translationEnd), ObjectAnimator.ofFloat(view, View.ALPHA, alphaRange.start, alphaRange.end));
        // A duration set on the set overrides each child's own, so both properties finish
        // together.
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);
        animatorSet.addListener(new AnimatorStateListener(1));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A null callback is allowed; the end event also fires after a cancel, so the
                // callback runs then too.
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
        return animatorSet;
    }
}
