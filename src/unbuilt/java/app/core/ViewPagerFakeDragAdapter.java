/*
 * Snap helper for a ViewPager2 that reports no snap target while the pager is fake dragging, so no
 * snap is computed during the drag. Otherwise it uses the base snap logic.
 */
package app.core;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerFakeDragAdapter extends PageSnapper {
    public final ViewPager2 pager;

    public ViewPagerFakeDragAdapter(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View getSnapView(ItemLayoutManager layoutManager) {
        if (this.pager.isFakeDragging()) {
            return null;
        }
        return super.getSnapView(layoutManager);
    }
}
