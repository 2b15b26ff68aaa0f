/*
 * Animator listener that holds a ViewMeasureState passed at construction and keeps the adapter's
 * empty callbacks.
 */
package app.core;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final ViewMeasureState mViewBounds;

    public ViewBoundsAnimatorListener(ViewMeasureState viewBounds) {
        mViewBounds = viewBounds;
    }
}
