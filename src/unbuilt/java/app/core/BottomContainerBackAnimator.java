/*
 * Shrinks a container as back-gesture progress grows, keeping its bottom edge fixed, and builds an
 * animator that returns it and its children to full scale.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class BottomContainerBackAnimator extends BackAnimationHelper {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createScaleAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Only the children's Y scale is reset, as applyBackProgress changes no child X scale.
        Property property = View.SCALE_X;
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new BackInterpolator(1));
        return animatorSet;
    }

    public final void applyBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // An unmeasured or collapsed view is left alone, which also keeps the divisions below from
        // dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // The limits become fractions of the size: a 400-pixel-wide view with maxScaleXDistance 20
        // gives f2 = 0.05.
        float f2 = this.maxScaleXDistance / width;
        float f3 = this.maxScaleYDistance / height;
        float lerp = ColorUtils.lerp(0.0f, f2, interpolation);
        float lerp2 = ColorUtils.lerp(0.0f, f3, interpolation);
        float f4 = 1.0f - lerp;
        float f5 = 1.0f - lerp2;
        if (Float.isNaN(f4) || Float.isNaN(f5)) {
            return;
        }
        view.setScaleX(f4);
        // Pivoting at the full height keeps the bottom edge in place while the view shrinks.
        view.setPivotY(height);
        view.setScaleY(f5);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                // Each child's pivot sits on the parent's top edge, and its Y scale f4 / f5 times
                // the parent's f5 gives a net f4; for example, f4 = 0.95 and f5 = 0.9 give about
                // 1.056.
                childAt.setPivotY(-childAt.getTop());
                // Counter-scale children so their content keeps its height.
                childAt.setScaleY(f5 != 0.0f ? f4 / f5 : 1.0f);
            }
        }
    }
}
