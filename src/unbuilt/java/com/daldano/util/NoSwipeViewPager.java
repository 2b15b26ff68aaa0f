/*
 * A ViewPager that declines every touch event, so pages cannot be changed by swiping, and that
 * carries a public map of page views.
 */
package com.daldano.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;
import java.util.Map;

import internal.NullChecks;

public final class NoSwipeViewPager extends ViewPager {
    /**
     * Keyed by Integer; the LinkedHashMap keeps entries in insertion order.
     */
    public Map<Integer, View> pageViews;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The null check comes after super because a Java constructor must call super first.
        NullChecks.checkParameterNotNull(context, "context");
        pageViews = new LinkedHashMap<>();
    }

    // Touch events are never intercepted or consumed, so the user cannot swipe between pages.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        NullChecks.checkParameterNotNull(motionEvent, "event");
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning false reports the event as unhandled, so it returns to the parent views.
        NullChecks.checkParameterNotNull(motionEvent, "event");
        return false;
    }
}
