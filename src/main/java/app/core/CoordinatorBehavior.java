/*
 * Gives do-nothing defaults for the CoordinatorLayout behavior callbacks, so a subclass overrides
 * only the hooks it needs. Every boolean hook returns false and every void hook does nothing, with
 * two exceptions. onNestedScrollConsumed reports the whole offered scroll as consumed.
 * onSaveInstanceState returns the platform's empty saved state. The class keeps no state, so calls
 * can come in any order.
 */
package app.core;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public boolean blocksInteractionBelow(View view) {
        return false;
    }

    public void onViewRemoved(View view) {
    }

    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams coordinatorLayoutParams) {
    }

    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View otherView) {
        return false;
    }

    public void onDetachedFromLayoutParams() {
    }

    /**
     * Returning false leaves the touch stream to CoordinatorLayout's normal dispatch instead of
     * claiming it for this behavior.
     */
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * False tells CoordinatorLayout to lay out the child itself; the same holds for measuring in
     * onMeasureChild.
     */
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int j, int k) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View view, View otherView, float x, float y) {
        return false;
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View otherView, int i, int j, int[] values, int k) {
    }

    public void onNestedScrollConsumed(CoordinatorLayout coordinatorLayout, View view, int i, int dx, int dy, int[] consumed) {
        // Adds the full offered distance to the running totals, so the caller sees the whole
        // scroll as taken; e.g. consumed {0,0} with dx 5 and dy -3 becomes {5,-3}.
        consumed[0] = consumed[0] + dx;
        consumed[1] = consumed[1] + dy;
    }

    public void onDetachedFromWindow(CoordinatorLayout coordinatorLayout, View view) {
    }

    public void onRestoreInstanceState(View view, Parcelable parcelable) {
    }

    public Parcelable onSaveInstanceState(View view) {
        // EMPTY_STATE stands for no extra state, so onRestoreInstanceState has nothing to read
        // back.
        return View.BaseSavedState.EMPTY_STATE;
    }

    /**
     * Returning false declines the nested scroll, so CoordinatorLayout does not send that
     * gesture's later nested-scroll calls here.
     */
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View otherView, View anotherView, int i, int j) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View otherView, int i) {
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }
}
