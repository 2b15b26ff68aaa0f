/*
 * Holds the views of an inflated item layout. bind looks up each required child of a root view by
 * ID and, when all are found, wraps them together with the root. getRoot hands that root back
 * through BindingRoot so callers can attach it.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class ItemBindingImpl implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView button;
    public final TextView description;
    public final ImageView icon;

    public ItemBindingImpl(ImageView icon, TextView button, TextView description, ConstraintLayout root) {
        this.root = root;
        this.button = button;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Children are checked in a fixed order, and id is updated before each lookup. When a view is
     * missing, id names that view's resource in the failure. The navigation bar view is not
     * stored, but it must be present for bind to succeed.
     */
    public static ItemBindingImpl bind(View rootView) {
        int id = R.id.button;
        TextView button = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = com.appsflyer.R.id.icon;
                ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.navigationBarView;
                    NavigationBarView noResNavigationBar = (NavigationBarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (noResNavigationBar != null) {
                        // The root itself must be a ConstraintLayout; any other view type fails
                        // this cast with ClassCastException.
                        ConstraintLayout constraintLayoutRoot = (ConstraintLayout) rootView;
                        return new ItemBindingImpl(icon, button, description, constraintLayoutRoot);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds the ID of that first missing
        // view, so the message names its resource; the null after it is returned only if fail
        // returns normally.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
