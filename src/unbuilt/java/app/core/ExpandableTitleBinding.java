/*
 * Wraps an inflated row in typed references to its expanding title view and a text view. The
 * static bind looks up both children under the given view, then builds the binding or reports the
 * first missing id and returns null. getRoot exposes the root layout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldano.common.ui.expandable_title.ExpandableTitleView;
import com.engbright.R;

public final class ExpandableTitleBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ExpandableTitleView expandableTitleView;
    public final TextView weHaveMoreTasksTextView;

    public ExpandableTitleBinding(ConstraintLayout constraintLayout, ExpandableTitleView expandableTitleView, TextView textView) {
        this.rootView = constraintLayout;
        this.expandableTitleView = expandableTitleView;
        this.weHaveMoreTasksTextView = textView;
    }

    /**
     * Both children are required. On failure i names the first one missing, and null is returned
     * after the error is reported.
     */
    public static ExpandableTitleBinding bind(View view) {
        int i = R.id.expandableTitleView;
        ExpandableTitleView expandableTitleView = (ExpandableTitleView) ViewFinder.find(view, R.id.expandableTitleView);
        if (expandableTitleView != null) {
            i = R.id.weHaveMoreTasksTextView;
            TextView textView = (TextView) ViewFinder.find(view, R.id.weHaveMoreTasksTextView);
            if (textView != null) {
                // The given view is cast to ConstraintLayout, so a root of any other type throws
                // here even when both children exist.
                return new ExpandableTitleBinding((ConstraintLayout) view, expandableTitleView, textView);
            }
        }
        // Reached when either lookup returns null.
        Errors.missingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        // This is the same view that was passed to bind.
        return this.rootView;
    }
}
