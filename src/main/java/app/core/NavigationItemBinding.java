/*
 * Binds the navigation item layout's child views by ID into final fields. If a required child is
 * absent, it fails with that view's resource name. bind looks the views up in a fixed order and
 * sets i before each lookup, so the message names the first one not found. The barrier and the
 * navigation bar must exist but are not kept.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.engbright.R;
import com.daldano.util.NavigationBarView;

public final class NavigationItemBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView button;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Argument order differs from field order: icon first, then button, subtitle, title and the
     * root.
     */
    public NavigationItemBinding(ImageView imageView, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
        this.button = textView;
        this.icon = imageView;
        this.subtitle = textView2;
        this.title = textView3;
    }

    public static NavigationItemBinding bind(View view) {
        int i = R.id.barrier;
        if (((Barrier) ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            i = R.id.button;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.button);
            if (textView != null) {
                i = R.id.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
                if (imageView != null) {
                    i = R.id.navigationBarView;
                    NavigationBarView navigationBarView = (NavigationBarView) ViewBindings.findChildViewById(view, R.id.navigationBarView);
                    if (navigationBarView != null) {
                        i = R.id.subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (textView2 != null) {
                            i = R.id.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                            if (textView3 != null) {
                                // The root is cast to ConstraintLayout, so bind must receive the
                                // layout's top view; any other type throws ClassCastException.
                                return new NavigationItemBinding(imageView, textView, textView2, textView3, (ConstraintLayout) view);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the lookup that returned null; a missing subtitle, for example,
        // reports R.id.subtitle's resource name.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.root;
    }
}
