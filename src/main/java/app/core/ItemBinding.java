/*
 * View binding for a layout whose ConstraintLayout root holds an icon image, a RecyclerView of
 * items and a title text. bind looks up the three children by ID inside the given view and wraps
 * them with that view as root, and getRoot returns the root for the BindingRoot contract.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;

public final class ItemBinding implements BindingRoot {

    public final ConstraintLayout root;
    public final ImageView icon;
    public final RecyclerView items;
    public final TextView title;

    public ItemBinding(ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        this.root = constraintLayout;
        this.icon = imageView;
        this.items = recyclerView;
        this.title = textView;
    }

    /**
     * Lookups run in the order icon, items, title, and i is set before each one, so the failure
     * message names the first ID that was not found; with the icon present but items absent, it
     * names the items resource.
     */
    public static ItemBinding bind(View view) {
        int i = R.id.icon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
        if (imageView != null) {
            i = com.engbright.R.id.items;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.engbright.R.id.items);
            if (recyclerView != null) {
                i = R.id.title;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                if (textView != null) {
                    // The passed view itself becomes the root, so a root of another type throws
                    // ClassCastException.
                    return new ItemBinding((ConstraintLayout) view, imageView, recyclerView, textView);
                }
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Callers get null here if Preconditions2.fail returns normally.
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
