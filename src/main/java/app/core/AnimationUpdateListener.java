package app.core;

import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shared update listener whose repeatCount field selects the behavior and fixes what target and
 * extra must hold; a wrong pairing fails with a ClassCastException. Only the pager's fake drag
 * (type 1, animateToPage) is here; the drawable and function types wait in
 * AnimationUpdateListener.screens.java.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int repeatCount;
    public final Object target;
    public final Object extra;

    public AnimationUpdateListener(Object target, int repeatCount, Object extra) {
        this.repeatCount = repeatCount;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int type = this.repeatCount;
        Object extra = this.extra;
        Object target = this.target;
        switch (type) {
            case 1: {
                // Case 1 turns each absolute animated value into a delta for a fake drag;
                // the counter (the last value) must start at the first value, since 0 to 30 drags by -30
                // pixels.
                IntCounter2 counter = (IntCounter2) target;
                ViewPager2 pager = (ViewPager2) extra;
                animator.getClass();
                Object animatedValue = animator.getAnimatedValue();
                animatedValue.getClass();
                int intValue = (int) animatedValue;
                pager.fakeDragBy(-((float) (intValue - counter.value)));
                counter.value = intValue;
                return;
            }
        }
    }
}
