/*
 * Binds a list row layout. bind looks up the divider, circle image, name text and value text
 * children by id and wraps them, with the root cast to ConstraintLayout, in a ListRowBinding whose
 * getRoot returns that root. The lookups run in a fixed order and stop at the first view that is
 * absent, and that view's resource name goes into the failure message.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ListRowBinding implements BindingRoot {
    public final View bottomDividerView;
    public final ConstraintLayout rootLayout;
    public final ImageView rowCircleImageView;
    public final TextView rowNameTextView;
    public final TextView rowValueTextView;

    public ListRowBinding(View bottomDividerView, ImageView rowCircleImageView, TextView rowNameTextView, TextView rowValueTextView, ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.bottomDividerView = bottomDividerView;
        this.rowCircleImageView = rowCircleImageView;
        this.rowNameTextView = rowNameTextView;
        this.rowValueTextView = rowValueTextView;
    }

    public static ListRowBinding bind(View view) {
        // missingId starts at the divider id, so a missing divider is reported without the inner
        // id ever being set.
        int missingId = R.id.bottomDividerView;
        View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bottomDividerView);
        if (dividerView != null) {
            // The cast runs before the remaining lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException even when every child exists.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            int id = R.id.rowCircleImageView;
            ImageView rowCircleImageView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowCircleImageView);
            if (rowCircleImageView != null) {
                id = R.id.rowNameTextView;
                TextView rowNameTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowNameTextView);
                if (rowNameTextView != null) {
                    id = R.id.rowValueTextView;
                    TextView rowValueTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rowValueTextView);
                    if (rowValueTextView != null) {
                        return new ListRowBinding(dividerView, rowCircleImageView, rowNameTextView, rowValueTextView, rootLayout);
                    }
                }
            }
            // id holds the last id tried. For example, it is rowNameTextView when the name view is
            // absent, so the message names the view that was not found.
            missingId = id;
        }
        // If Preconditions2.fail returns instead of throwing, bind returns null.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootLayout;
    }
}
