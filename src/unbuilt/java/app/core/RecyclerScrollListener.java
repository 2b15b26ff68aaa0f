/*
 * RecyclerView scroll listener whose kind picks both the behaviour and the type target is cast to:
 * kinds 0 to 2 act on an AiDialogsPaywallFragment and kind 3 on a ScrollbarController.
 * Scroll-state changes matter only for kind 2, and scroll movements only for kinds 0, 1 and 3;
 * every other combination returns at once.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;
import com.daldano.presentation.base.BaseMvvmFragment;

public final class RecyclerScrollListener extends ScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 2:
                // A false canScrollVertically(1) means the list can't move further down, and state
                // 0 is idle, so the event is tracked each time scrolling stops at the bottom.
                if (!recyclerView.canScrollVertically(1) && newState == 0) {
                    AiDialogsPaywallFragment aiDialogsPaywallFragment = (AiDialogsPaywallFragment) this.target;
                    aiDialogsPaywallFragment.createViewModel().analytics.tracker.track(PaywallEvent.SCROLLED_TO_BOTTOM);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                AiDialogsPaywallFragment aiDialogsPaywallFragment = (AiDialogsPaywallFragment) target;
                // The last vertical delta is stored in pageIndex on every callback, zero included;
                // only a non-zero delta starts the scroll button animation.
                aiDialogsPaywallFragment.pageIndex = dy;
                if (dy != 0) {
                    BindingRoot binding = aiDialogsPaywallFragment.binding;
                    AnimatorUtils.animate(((AiDialogsPaywallBinding) binding).scrollButton, 0L, new PaywallAction(aiDialogsPaywallFragment, 4), 3);
                    return;
                }
                return;
            }
            case 1: {
                BaseMvvmFragment aiDialogsPaywallFragment2 = (AiDialogsPaywallFragment) target;
                BindingRoot binding2 = aiDialogsPaywallFragment2.binding;
                View shadow = ((AiDialogsPaywallBinding) binding2).shadow;
                int computeVerticalScrollOffset = ((AiDialogsPaywallBinding) aiDialogsPaywallFragment2.binding).list.computeVerticalScrollOffset();
                // The shadow is GONE (8) while the list sits at the top and VISIBLE (0) once it
                // has scrolled.
                shadow.setVisibility(computeVerticalScrollOffset == 0 ? 8 : 0);
                return;
            }
            case 3: {
                ScrollbarController scrollbar = (ScrollbarController) target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset2 = recyclerView.computeVerticalScrollOffset();
                int minSize = scrollbar.minViewSize;
                int computeVerticalScrollRange = scrollbar.recyclerView.computeVerticalScrollRange();
                int height = scrollbar.viewHeight;
                // An axis counts as scrollable only when its content range exceeds the view size
                // and that size reaches minViewSize.
                scrollbar.verticalScrollable = computeVerticalScrollRange - height > 0 && height >= minSize;
                int computeHorizontalScrollRange = scrollbar.recyclerView.computeHorizontalScrollRange();
                int width = scrollbar.viewWidth;
                scrollbar.horizontalScrollable = computeHorizontalScrollRange - width > 0 && width >= minSize;
                boolean verticalScrollable = scrollbar.verticalScrollable;
                // With neither axis scrollable, the scrollbar is put in state 0 unless it is
                // already there.
                if (!verticalScrollable && !scrollbar.horizontalScrollable) {
                    if (scrollbar.state != 0) {
                        scrollbar.setState(0);
                        return;
                    }
                    return;
                }
                if (verticalScrollable) {
                    // For range 2000, height 500 and offset 300, the thumb position is (300 + 250)
                    // * 500 / 2000 = 137.5, truncated to 137, and the length is min(500, 250000 /
                    // 2000) = 125.
                    scrollbar.verticalThumbPosition = (int) ((computeVerticalScrollOffset2 + (height / 2.0f)) * height / computeVerticalScrollRange);
                    scrollbar.verticalThumbLength = Math.min(height, (height * height) / computeVerticalScrollRange);
                }
                if (scrollbar.horizontalScrollable) {
                    scrollbar.horizontalThumbPosition = (int) ((computeHorizontalScrollOffset + (width / 2.0f)) * width / computeHorizontalScrollRange);
                    scrollbar.horizontalThumbLength = Math.min(width, (width * width) / computeHorizontalScrollRange);
                }
                // States 0 and 1 move to 1; any other state is left as it is, though the thumbs
                // have still been updated.
                int state = scrollbar.state;
                if (state == 0 || state == 1) {
                    scrollbar.setState(1);
                    return;
                }
                return;
            }
            default:
                return;
        }
    }
}
