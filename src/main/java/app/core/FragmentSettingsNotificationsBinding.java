/*
 * Holds typed references to a settings screen's views, found once from an already inflated root
 * view. Callers create it only through bind and then read the public fields.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.engbright.R;
import com.google.android.material.slider.Slider;

/**
 * View binding for fragment_settings_notifications: the reminders switch, the reminder time and
 * its slider (minutes of the day).
 */
public final class FragmentSettingsNotificationsBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final SwitchCompat notificationsSwitch;
    public final TextView timeTextView;
    public final Slider timeSlider;

    /**
     * Private, so every instance comes from bind.
     */
    private FragmentSettingsNotificationsBinding(LinearLayout rootView, ImageView btnBack, SwitchCompat notificationsSwitch, TextView timeTextView, Slider timeSlider) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.notificationsSwitch = notificationsSwitch;
        this.timeTextView = timeTextView;
        this.timeSlider = timeSlider;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind.
        return rootView;
    }

    /**
     * The cast throws ClassCastException unless the root is a LinearLayout. Each child is looked
     * up by id and typed through findViewById's generic return. A missing id leaves that field
     * null.
     */
    public static FragmentSettingsNotificationsBinding bind(View rootView) {
        return new FragmentSettingsNotificationsBinding((LinearLayout) rootView, rootView.findViewById(R.id.btnBack),
                rootView.findViewById(R.id.notificationsSwitch), rootView.findViewById(R.id.timeTextView), rootView.findViewById(R.id.timeSlider));
    }
}
