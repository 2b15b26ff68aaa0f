/*
 * Binds one keyboard key: a ConstraintLayout root with a background view, a letter and an icon.
 * Unlike the findViewById bindings, bind looks up every child and throws if any one is missing, so
 * a built binding never holds a null child.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for widget_keyboard_symbol: the key's background, its letter and its icon. */
public final class KeyboardSymbolBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final View background;
    public final TextView label;
    public final ImageView icon;

    private KeyboardSymbolBinding(ConstraintLayout rootView, View background, TextView label, ImageView icon) {
        this.rootView = rootView;
        this.background = background;
        this.label = label;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static KeyboardSymbolBinding bind(View rootView) {
        // The id being looked up is kept in this variable, so the error below names the first view
        // that was not found.
        int id = R.id.background;
        View background = ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.icon;
                ImageView icon = ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    // All three children were found; the root is cast to ConstraintLayout, which
                    // throws if it is another type.
                    return new KeyboardSymbolBinding((ConstraintLayout) rootView, background, label, icon);
                }
            }
        }
        // The message carries the full resource name of the missing id, as getResourceName gives
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
