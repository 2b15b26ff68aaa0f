/*
 * A single click listener class serves three buttons of a MaterialTimePicker, picked by the action
 * number given at construction. Actions 0 and 1 pass the click to each OnClickListener in the
 * picker's G or H collection and then call t(false, false). Any other number flips Z and calls z
 * with X.
 */
package app.core;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class ClickDispatcher2 implements View.OnClickListener {

    public final int action;
    public final MaterialTimePicker picker;

    public ClickDispatcher2(MaterialTimePicker materialTimePicker, int i) {
        this.action = i;
        this.picker = materialTimePicker;
    }

    @Override
    public final void onClick(View v) {
        // Any value other than 0 or 1 takes the default branch, so every other number acts as the
        // toggle.
        switch (action) {
            case 0:
                MaterialTimePicker materialTimePicker = picker;
                Iterator it = materialTimePicker.G.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(v);
                }
                materialTimePicker.t(false, false);
                return;
            case 1:
                MaterialTimePicker materialTimePicker2 = picker;
                Iterator it2 = materialTimePicker2.H.iterator();
                while (it2.hasNext()) {
                    ((View.OnClickListener) it2.next()).onClick(v);
                }
                materialTimePicker2.t(false, false);
                return;
            default:
                MaterialTimePicker materialTimePicker3 = picker;
                // 0 becomes 1, and any other value becomes 0.
                materialTimePicker3.Z = materialTimePicker3.Z == 0 ? 1 : 0;
                materialTimePicker3.z(materialTimePicker3.X);
                return;
        }
    }
}
