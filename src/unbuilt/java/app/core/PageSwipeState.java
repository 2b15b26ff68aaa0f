/*
 * Holds swipe-tracking state for a ViewPager2. The constructor fixes the pager, its callback and
 * its RecyclerView. The velocity tracker, page size, initial position, pointer ID and timestamp
 * start at null or zero and are left for other code to set.
 */
package app.core;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PageSwipeState {
    public VelocityTracker velocityTracker;
    public int pageSize;
    public float initialPosition;
    public int activePointerId;
    public long timestamp;
    public final ViewPager2 viewPager;
    public final androidx.viewpager2.widget.a callback;
    public final RecyclerView recyclerView;

    public PageSwipeState(ViewPager2 viewPager2, androidx.viewpager2.widget.a aVar, RecyclerView recyclerView) {
        this.viewPager = viewPager2;
        this.callback = aVar;
        this.recyclerView = recyclerView;
    }
}
