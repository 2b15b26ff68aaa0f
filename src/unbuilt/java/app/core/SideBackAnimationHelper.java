/*
 * Scales a view during a back gesture, using three distance dimensions read when the helper is
 * built. transformProgress interpolates the progress and pins the pivot at the swipe's edge. It
 * shrinks or grows the view horizontally and shrinks it vertically, then rescales each direct
 * child so that the children offset the parent's change in aspect.
 */
package app.core;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.engbright.R;

public final class SideBackAnimationHelper extends BackAnimationHelper {
    public final float shrinkDistanceX;
    public final float growDistanceX;
    public final float distanceY;

    public SideBackAnimationHelper(@NonNull View view) {
        super(view);
        Resources resources = view.getResources();
        this.shrinkDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.growDistanceX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.distanceY = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void transformProgress(float progress, boolean progressFromRight, int swipeEdge) {
        float progressInterpolated = this.interpolator.getInterpolation(progress);
        // Masking the absolute gravity with 3 (Gravity.LEFT) tests whether the swipe edge resolves
        // to the left side under the view's layout direction.
        boolean eventFromStartEdge = (Gravity.getAbsoluteGravity(swipeEdge, this.view.getLayoutDirection()) & 3) == 3;
        boolean isEventFromOppositeEdge = progressFromRight == eventFromStartEdge;
        View view = this.view;
        int totalWidth = view.getWidth();
        int totalHeight = view.getHeight();
        // A view with zero width or height is skipped, since the ratios below divide by these
        // sizes.
        if (totalWidth > 0.0F && totalHeight > 0.0F) {
            float maxShrinkRatioX = this.shrinkDistanceX / totalWidth;
            float maxGrowRatioX = this.growDistanceX / totalWidth;
            float maxShrinkRatioY = this.distanceY / totalHeight;
            view.setPivotX(eventFromStartEdge ? 0.0F : totalWidth);
            // Example: width 400 and shrinkDistanceX 20 give maxShrinkRatioX 0.05. At full
            // interpolated progress with a same-side swipe, extraHScale is -0.05 and scaleX is
            // 0.95.
            float extraHScale = AnimUtils.lerp(0.0F, isEventFromOppositeEdge ? maxGrowRatioX : -maxShrinkRatioX, progressInterpolated);
            float scaleX = 1.0F + extraHScale;
            float scaleY = 1.0F - AnimUtils.lerp(0.0F, maxShrinkRatioY, progressInterpolated);
            if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
                view.setScaleX(scaleX);
                view.setScaleY(scaleY);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View childAt = viewGroup.getChildAt(i);
                        // totalWidth - right + width equals totalWidth - left, which is the
                        // parent's right edge in child coordinates; -left is the parent's left
                        // edge and -top its top. Each child therefore pivots from the parent's
                        // edge opposite the parent's own pivot.
                        childAt.setPivotX(eventFromStartEdge ? totalWidth - childAt.getRight() + childAt.getWidth() : -childAt.getLeft());
                        childAt.setPivotY(-childAt.getTop());
                        float childScaleX = isEventFromOppositeEdge ? 1 - extraHScale : 1.0F;
                        // Example: extraHScale 0.05 and scaleY 0.95 give childScaleX 0.95 and
                        // childScaleY 0.95 × 1.05 / 0.95 = 1.05. In a same-side swipe with scaleX
                        // and scaleY both 0.95, both child scales are 1.
                        float childScaleY = scaleY != 0.0F ? childScaleX * (scaleX / scaleY) : 1.0F;
                        if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                            childAt.setScaleX(childScaleX);
                            childAt.setScaleY(childScaleY);
                        }
                    }
                }
            }
        }
    }
}
