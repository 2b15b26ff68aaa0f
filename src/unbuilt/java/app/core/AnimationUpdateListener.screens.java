// The R8-merged update listener AnimationUpdateListener's types for screens not built yet (an animated drawable's
// redraw, a function fed the animated value): the same switch. Type 1 (the onboarding pager's fake
// drag) is built in AnimationUpdateListener.java; these go back there when their screens come in.
package app.core;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;

/**
 * Shared update listener whose repeatCount field selects the behavior and fixes what target and
 * extra must hold; a wrong pairing fails with a ClassCastException.
 */
public final class AnimationUpdateListenerScreenParts implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses the behavior: 0 redraws a drawable, and any other value feeds an Integer to a
     * function.
     */
    public final int repeatCount;
    /**
     * Holds an AnimatedDrawable when repeatCount is 0, otherwise a Function1 taking an Integer.
     */
    public final Object target;
    /**
     * Holds a DrawableAnimator when repeatCount is 0, otherwise the ValueAnimator whose value is
     * read.
     */
    public final Object extra;

    public AnimationUpdateListenerScreenParts(Object target, int repeatCount, Object extra) {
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
            case 0: {
                // Case 0 redraws the drawable only while the animator is active, its state is
                // nonzero and the drawable is visible, so hidden drawables cost no frames.
                Drawable drawable = (AnimatedDrawable) target;
                DrawableAnimator drawableAnimator = (DrawableAnimator) extra;
                if (drawableAnimator.isActive(true) && drawableAnimator.state != 0 && drawable.isVisible()) {
                    drawable.invalidateSelf();
                }
                return;
            }
            default: {
                // Any other type reads the value from the stored animator, not the one passed in,
                // and hands it to the function.
                Function1 function1 = (Function1) target;
                ValueAnimator valueAnimator = (ValueAnimator) extra;
                // getClass() is called only to throw NullPointerException on a null animator. Its
                // value is not used afterwards.
                animator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                animatedValue.getClass();
                // The stored animator must yield Integer values, as ValueAnimator.ofInt gives. A
                // null value throws at the getClass() call above, and any other type fails this
                // cast.
                function1.invoke((Integer) animatedValue);
                return;
            }
        }
    }
}
