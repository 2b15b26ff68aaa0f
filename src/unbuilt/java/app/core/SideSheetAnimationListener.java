/*
 * Per-frame listener that animates a side sheet's margin. On each update it computes a margin from
 * the start margin and the animation fraction, and applies it to the stored layout params through
 * the object held in the behavior's d field. It then requests a layout pass.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams marginParams;
    public final int startMargin;
    public final View view;

    public SideSheetAnimationListener(
            SideSheetBehavior behavior,
            ViewGroup.MarginLayoutParams marginLayoutParams,
            int startMargin,
            View view) {
        this.behavior = behavior;
        this.marginParams = marginLayoutParams;
        this.startMargin = startMargin;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        TrustManagerBase dragHelper = behavior.d;
        float animatedValue = animation.getAnimatedFraction();
        int horizontalMargin = Interpolation.lerp(startMargin, animatedValue, 0);
        dragHelper.applyMargin(marginParams, horizontalMargin);
        // Changing the margin params doesn't move the view by itself; the next layout pass applies
        // them.
        view.requestLayout();
    }
}
