/*
 * Wraps a ConstraintLayout root and its change-topics TextView. bind looks up three required
 * children by ID and keeps only the TextView; if any child is absent, it calls Preconditions2.fail
 * with the resource name of the first missing ID. getRoot hands the root back through BindingRoot.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ChangeTopicsBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView changeTopicsView;

    public ChangeTopicsBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.changeTopicsView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ChangeTopicsBinding bind(View rootView) {
        // id always holds the ID being checked and advances only after a lookup succeeds, so the
        // failure message names the first absent view.
        int id = R.id.changeTopicsTextView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.changeTopicsTextView);
        if (textView != null) {
            id = R.id.labelTextView;
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.labelTextView)) != null) {
                id = R.id.topDividerView;
                if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.topDividerView) != null) {
                    // The label and divider views are only checked for presence; the cast assumes
                    // rootView itself is a ConstraintLayout.
                    return new ChangeTopicsBinding((ConstraintLayout) rootView, textView);
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing label view leaves id at
        // R.id.labelTextView.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
