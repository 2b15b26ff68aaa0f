/*
 * Animator listener for an indeterminate animator delegate, where mode picks the callback that
 * does extra work: mode 1 handles the end and mode 0 the repeat, and every other mode and callback
 * pair only calls the superclass.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final IndeterminateAnimatorDelegate host;

    public AnimatorEndListener(IndeterminateAnimatorDelegate delegate, int mode) {
        this.mode = mode;
        this.host = delegate;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                IndeterminateAnimatorDelegate delegate = host;
                // The delegate is reset before the completion callback runs, and a null callback
                // leaves only the reset.
                delegate.resetPropertiesForNextCycle();
                AnimationCompleteCallback callback = delegate.animatorCompleteCallback;
                if (callback != null) {
                    callback.onAnimationEnd((Drawable) delegate.drawable);
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationRepeat(animator);
                IndeterminateAnimatorDelegate delegate = host;
                // Advances the color offset by the count of segment delays, wrapped by the color
                // count; for instance 4 delays, 3 colors and offset 2 give (2 + 4) % 3 = 0.
                delegate.indicatorColorIndexOffset = (delegate.indicatorColorIndexOffset + IndeterminateAnimatorDelegate.SEGMENT_DELAYS.length) % delegate.baseSpec.indicatorColors.length;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }
}
