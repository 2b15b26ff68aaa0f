/*
 * Smooth scroller for page snapping: it aims each scroll at the snap position the helper computes
 * for the target view and caps the scroll time.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class PageSmoothScroller extends LinearSmoothScroller
{
    public final PageSnapHelper snapHelper;

    public PageSmoothScroller(PageSnapHelper snapHelper, Context context) {
        super(context);
        this.snapHelper = snapHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // For example, 100 / 160 gives 0.625 at 160 dpi and 100 / 480 gives about 0.208 at 480
        // dpi, so denser screens get a smaller per-pixel value.
        return 100f / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int distance) {
        int time = super.calculateTimeForScrolling(distance);
        // Every caller, onTargetFound included, gets at most 100.
        return Math.min(100, time);
    }

    @Override
    public final void onTargetFound(View targetView, ScrollAction action)
    {
        final PageSnapHelper snapHelper = this.snapHelper;
        final int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(
                snapHelper.recyclerView.getLayoutManager(),
                targetView
        );

        final int dx = snapDistances[0];
        final int dy = snapDistances[1];
        final int distance = Math.max(Math.abs(dx), Math.abs(dy));
        // The larger axis distance sets the time; with the cap of 100, the longest duration is
        // ceil(100 / 0.3356) = 298.
        int time = (int) Math.ceil(calculateTimeForScrolling(distance) / 0.3356);

        // A time of zero leaves the action unchanged.
        if (time > 0) {
            action.dx = dx;
            action.dy = dy;
            action.duration = time;
            action.interpolator = decelerateInterpolator;
            action.changed = true;
        }
    }
}
