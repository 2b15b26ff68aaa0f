/*
 * Wraps ViewPager touch handling so swiping is allowed, fully blocked, or blocked only when the
 * finger moves left of its down point. Both touch handlers drop multi-pointer events, then route
 * by swipeMode. isLeftwardSwipe stores the down position in downX, shared by both handlers, so a
 * DOWN must arrive before MOVE deltas mean anything.
 */
package com.daldano.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class HotViewPager extends ViewPager {

    public enum SwipeMode {
        ENABLED,
        NEXT_PAGE_DISABLED,
        DISABLED;
    }

    /**
     * Stays NaN until the first ACTION_DOWN; comparing against NaN gives false, so a MOVE seen
     * before any DOWN never counts as leftward.
     */
    public float downX = Float.NaN;
    public HotViewPager.SwipeMode swipeMode = HotViewPager.SwipeMode.ENABLED;

    public HotViewPager(Context context) {
        super(context);
    }

    public HotViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false on DOWN after recording the position. On MOVE, a down at rawX 300 and a move
     * to 250 give deltaX -50, so it returns true; a move to 320 returns false.
     */
    public final boolean isLeftwardSwipe(MotionEvent event) {
        switch (event.getActionMasked() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downX;
                return deltaX < 0;
            default:
                break;
        }
        return false;
    }


    // True for events with a single pointer and no pointer index bits set
    public final boolean isSingleTouchDown(MotionEvent event) {
        // Any action passes, not just DOWN, so MOVE and UP of a one-finger gesture also reach the
        // mode switch.
        int actionType = event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK;

        switch (event.getPointerCount()) {
            case 1:
                switch (actionType) {
                    case 0:
                        return true;
                }
                break;
        }
        return false;
    }


    public final HotViewPager.SwipeMode getSwipeEnabled() {
        return swipeMode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Multi-pointer events are neither intercepted nor passed to the pager.
        if (!isSingleTouchDown(event)) {
            return false;
        }
        // Errors thrown by the pager are swallowed and the event reported as unhandled
        switch (swipeMode) {
            // DOWN always reaches the pager, because isLeftwardSwipe returns false for it, so the
            // pager still sees where the gesture starts.
            case NEXT_PAGE_DISABLED:
                if (isLeftwardSwipe(event)) {
                    return false;
                }
                try {
                    return super.onInterceptTouchEvent(event);
                } catch (Throwable error) {
                    return false;
                }
            case ENABLED:
                try {
                    return super.onInterceptTouchEvent(event);
                } catch (Throwable error) {
                    return false;
                }
            case DISABLED:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSingleTouchDown(event)) {
            return false;
        }

        switch (swipeMode) {
            case NEXT_PAGE_DISABLED:
                if (isLeftwardSwipe(event)) {
                    return false;
                }
                try {
                    return super.onTouchEvent(event);
                } catch (Throwable error) {
                    return false;
                }
            case ENABLED:
                try {
                    return super.onTouchEvent(event);
                } catch (Throwable error) {
                    return false;
                }
            case DISABLED:
                return false;
            default:
                return false;
        }
    }

    /**
     * Applies from the next touch event on; a null mode makes both handler switches throw.
     */
    public final void setSwipeEnabled(HotViewPager.SwipeMode swipeMode) {
        this.swipeMode = swipeMode;

    }

}
