/*
 * Accessibility delegate for a time picker's hour or minute selection. The constructor picks the
 * minute-selection label for mode 1 and the hour-selection label otherwise.
 * onInitializeAccessibilityNodeInfo then sets a content description with the current hour in mode
 * 0, or the current minute otherwise.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.appsflyer.R;

public final class TimeAccessibilityDelegate extends AccessibilityActionDelegate {
    public final int mode;
    public final com.google.android.material.timepicker.e picker;

    public TimeAccessibilityDelegate(com.google.android.material.timepicker.e timePicker, Context context, int i) {
        super(context, i == 1 ? R.string.material_minute_selection : R.string.material_hour_selection);
        this.mode = i;
        this.picker = timePicker;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, CompatNodeInfo compatNodeInfo) {
        int i = this.mode;
        com.google.android.material.timepicker.e timePicker = this.picker;
        switch (i) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, compatNodeInfo);
                // When the picker's e.format is 1, the 24-hour suffix string is used. Otherwise
                // the standard hour suffix applies, in both cases with the hour passed as text.
                compatNodeInfo.setContentDescription(view.getResources().getString(timePicker.e.format == 1 ? R.string.material_hour_24h_suffix : R.string.material_hour_suffix, String.valueOf(timePicker.e.getHour())));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, compatNodeInfo);
                // The minute is formatted as plain decimal text, so a minute of 5 becomes "5"
                // without a leading zero.
                compatNodeInfo.setContentDescription(view.getResources().getString(R.string.material_minute_suffix, String.valueOf(timePicker.e.minute)));
                return;
        }
    }
}
