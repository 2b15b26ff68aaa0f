/*
 * Binds the thank-you layout. inflate creates the view and attaches it to the parent only when
 * asked. bind then finds the icon and the button in that order, building the binding when both
 * exist and throwing otherwise.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for fragment_ai_dialogs_thank_you: the close icon and the button that leads on. */
public final class AiDialogsThankYouBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final Button button;

    private AiDialogsThankYouBinding(LinearLayout rootView, ImageView icon, Button button) {
        this.rootView = rootView;
        this.icon = icon;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiDialogsThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_dialogs_thank_you, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiDialogsThankYouBinding bind(View rootView) {
        // id follows the lookup in progress. A missing icon is named before the button is
        // searched, and with the icon present but no button the message names the button.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new AiDialogsThankYouBinding((LinearLayout) rootView, icon, button);
            }
        }
        // The message uses the full resource name that getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
