/*
 * A single class serving two callbacks through one stored target and int. As a view action it
 * passes the int to SideSheetBehavior.v, and as an insets listener it sets the view's bottom
 * padding. Each callback casts the target to a different type, so a given instance works only in
 * the role that matches its target.
 */
package app.core;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetInsetsListener implements ViewActionListener, InsetsListener {
    public final Object target;
    public final int value;

    public SideSheetInsetsListener(int value, Object target) {
        this.target = target;
        this.value = value;
    }

    @Override
    public boolean onViewAction(View view) {
        ((SideSheetBehavior) target).v(value);
        // Returning true reports the action as handled.
        return true;
    }

    @Override
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        // Throws ClassCastException if the target is not a SideSheetDelegate.
        SideSheetDelegate delegate = (SideSheetDelegate) target;
        view.getClass();
        InsetsCompat attributes = insets.compat;

        // Padding is changed only while paddingEnabled is false; otherwise the view's padding is
        // left as it is.
        if (!delegate.paddingEnabled) {
            int bars = attributes.getInsets(8).bottom;
            int keyboard = attributes.getInsets(2).bottom;

            // Type-8 bottom minus type-2 bottom, clamped at 0; for example 900 minus 120 with
            // value 16 gives padding 796, while 0 minus 120 clamps to 0 and leaves padding 16.
            int maskedDiff = (bars - keyboard);
            if (maskedDiff < 0) {
                maskedDiff = 0;
            }
            int newBottom = value + maskedDiff;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), newBottom);
        }
        // The insets are returned unchanged, so other listeners still see them.
        return insets;
    }
}
