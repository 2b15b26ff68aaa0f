/*
 * View binding for a row whose LinearLayout root holds a SwitchCompat. bind casts the root, looks
 * up the switch by ID and fails, naming that ID, when the switch is absent.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.engbright.R;

public final class SwitchItemBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final SwitchCompat switchCompat;

    public SwitchItemBinding(LinearLayout rootView, SwitchCompat switchCompat) {
        this.rootView = rootView;
        this.switchCompat = switchCompat;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static SwitchItemBinding bind(View view) {
        // The cast comes before the lookup, so a root of another type throws ClassCastException
        // instead of giving the missing-view message.
        LinearLayout linearLayout = (LinearLayout) view;
        SwitchCompat switchCompat = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.switchCompat);
        if (switchCompat != null) {
            return new SwitchItemBinding(linearLayout, switchCompat);
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.switchCompat)));
        return null;
    }
}
