/*
 * Binds an inflated ConstraintLayout by finding its required subtitle and title text views, and
 * fails through Preconditions2 if either is absent. The constructor keeps only the root layout,
 * and getRoot returns that layout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class ConstraintBinding implements BindingRoot {
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
    }

    public static ConstraintBinding bind(View view) {
        // i holds the ID being looked up, so the failure message names whichever view was missing
        // first: the subtitle if it is absent, otherwise the title.
        int i = R.id.subtitleTextView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitleTextView);
        if (textView != null) {
            i = R.id.titleTextView;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.titleTextView);
            if (textView2 != null) {
                // The cast requires the bound view itself to be the ConstraintLayout; any other
                // root type throws ClassCastException.
                return new ConstraintBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        // The null return below is reached only if Preconditions2.fail returns normally.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
