/*
 * Layout-change listener with two behaviors chosen by layoutMode. Mode 0 watches a carousel's
 * layout manager and posts a task bound to it whenever the view's size changes. Any other mode
 * keeps an item view consistent after layout. It re-anchors the item's badge to the anchor view,
 * then may grow the container so it fits the content plus the content's margins.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int layoutMode;
    public final Object target;

    public LayoutChangeListener(int layoutMode, Object target) {
        this.layoutMode = layoutMode;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int mode = this.layoutMode;
        Object target = this.target;
        switch(mode) {
            case 0: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)target;
                // Only a change in width or height triggers the post; a pure move with the same
                // size does not. Posting runs the task after the current layout pass instead of
                // during it.
                if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    view.post(new com.appsflyer.a(8, carouselLayoutManager));
                }
                return;
            }
            default: {
                ItemLayoutView itemView = (ItemLayoutView)target;
                View containerView = itemView.containerView;
                View anchorView = itemView.anchorView;
                // Visibility 0 is View.VISIBLE, so a hidden anchor leaves the badge bounds
                // untouched.
                if(anchorView.getVisibility() == 0) {
                    Badge badge = itemView.badge;
                    if(badge != null) {
                        Rect bounds = new Rect();
                        anchorView.getDrawingRect(bounds);
                        badge.setBounds(bounds);
                        badge.updateAnchor(anchorView, null);
                    }
                }
                FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams)itemView.contentView.getLayoutParams();
                int rightMargin = contentParams.rightMargin;
                int horizontalMargins = rightMargin + contentParams.leftMargin;
                // The content's new size plus its margins, for example a width of 200 with left
                // and right margins of 8 gives 216.
                int requiredWidth = (right - left + horizontalMargins);
                int topMargin = contentParams.topMargin;
                int bottomMargin = contentParams.bottomMargin;
                int requiredHeight = (bottom - top + topMargin + bottomMargin);
                // The container is adjusted only in this one layout mode and width mode
                // combination; otherwise nothing further happens.
                if(itemView.layoutMode == 1 && itemView.widthMode == -2) {
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)containerView.getLayoutParams();
                    int widthChanged = 1;
                    int widthMode = itemView.widthMode;
                    // widthMode is already known to be -2 here, so the width is rewritten only
                    // when the container's measured width differs from the required width.
                    if(widthMode != -2 || containerView.getMeasuredWidth() == requiredWidth) {
                        widthChanged = 0;
                    }
                    else {
                        // Width is the larger of the required width and the capped available
                        // width. For example, required 216, maxItemWidth 300, item width 280 and
                        // itemMargin 16 give min(300, 248) = 248, then max(216, 248) = 248.
                        containerParams.width = Math.max(requiredWidth, Math.min(itemView.maxItemWidth, itemView.getMeasuredWidth() - itemView.itemMargin * 2));
                        widthChanged = 1;
                    }
                    int needsLayout = 1;
                    // Height only grows, never shrinks. If it did not grow, the params are applied
                    // only when the width changed.
                    if(containerView.getMeasuredHeight() < requiredHeight) {
                        containerParams.height = requiredHeight;
                    }
                    else {
                        needsLayout = widthChanged;
                    }
                    if(needsLayout != 0) {
                        // Setting layout params requests a new layout, so it is skipped when
                        // neither dimension changed.
                        containerView.setLayoutParams(containerParams);
                    }
                }
            }
        }
    }
}
