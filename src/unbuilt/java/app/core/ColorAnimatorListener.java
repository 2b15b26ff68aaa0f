/*
 * Applies a color integer, passed as the Kotlin function argument, to a notification-settings
 * view. Mode 0 tints both the active and the inactive track of the slider; any other mode recolors
 * the value text.
 */
package app.core;

import android.content.res.ColorStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorAnimatorListener implements Function1 {
    public final int mode;
    public final NotificationSettingsBinding binding;

    public ColorAnimatorListener(NotificationSettingsBinding NotificationSettingsBinding, int i) {
        this.mode = i;
        this.binding = NotificationSettingsBinding;
    }

    @Override
    public final Object invoke(Object p1) {
        int mode = this.mode;
        NotificationSettingsBinding b = this.binding;
        // p1 must be an Integer: any other type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        int color = (Integer)p1;
        switch (mode) {
            case 0:
                b.slider.setTrackActiveTintList(ColorStateList.valueOf(color));
                b.slider.setTrackInactiveTintList(ColorStateList.valueOf(color));
                return Unit.a;
            default:
                b.valueTextView.setTextColor(color);
                return Unit.a;
        }
    }
}
