/*
 * CoordinatorLayout behavior that lays out its child, records the child's laid-out top and left in
 * a helper, then offsets the child relative to those recorded positions.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends DynamicClientInfo {
    public ByteMatrix viewOffsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChild(coordinatorLayout, view, i);
        // The helper is created on the first layout and reused afterwards, so it always wraps the
        // view from that first call.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ByteMatrix(view);
        }
        ByteMatrix viewOffsetHelper = this.viewOffsetHelper;
        View view2 = (View) viewOffsetHelper.view;
        viewOffsetHelper.layoutTop = view2.getTop();
        viewOffsetHelper.layoutLeft = view2.getLeft();
        ByteMatrix viewOffsetHelper2 = this.viewOffsetHelper;
        View view3 = (View) viewOffsetHelper2.view;
        // layoutTop was just set from getTop, so the shift is 0 - (top - top) = 0: a view at top
        // 120 stays at 120, and the left shift works the same way.
        int topAndBottomOffset = 0 - (view3.getTop() - viewOffsetHelper2.layoutTop);
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        view3.offsetTopAndBottom(topAndBottomOffset);
        view3.offsetLeftAndRight(0 - (view3.getLeft() - viewOffsetHelper2.layoutLeft));
        return true;
    }

    /**
     * Hook run before the positions are recorded; subclasses can override it to change how the
     * child is laid out.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.o(view, i);
    }
}
