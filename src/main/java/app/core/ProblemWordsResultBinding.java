/*
 * Turns an inflated problem-words-result layout into a holder of its root ConstraintLayout and
 * four TextViews, so callers reach the views through fields rather than repeated lookups. bind
 * finds each required child by ID in a fixed order and builds the holder only when every lookup
 * succeeds. The navigation bar and status bar views are only checked for presence and are not
 * kept. A missing view ends binding with a NullPointerException that names that view's resource.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.util.NavigationBarView;
import com.daldano.util.StatusBarView;
import com.engbright.R;

public final class ProblemWordsResultBinding implements BindingRoot {

    public final ConstraintLayout rootView;

    public final TextView borderButton;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    public final TextView whiteButton;

    public ProblemWordsResultBinding(ConstraintLayout rootView, TextView borderButton, TextView subtitleTextView, TextView titleTextView, TextView whiteButton) {
        this.rootView = rootView;
        this.borderButton = borderButton;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.whiteButton = whiteButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The id variable is moved forward before each lookup, so at the throw it holds the first ID
     * whose lookup returned null; for example, if only subtitleTextView is absent, the message
     * names R.id.subtitleTextView.
     */
    public static ProblemWordsResultBinding bind(View view) {
        int id = R.id.borderButton;
        TextView borderButton = (TextView) ViewBindings.findChildViewById(view, R.id.borderButton);
        if (borderButton != null) {
            id = R.id.navigationBarView;
            // The result of this lookup is discarded: the view must exist in the layout, but no
            // field keeps it.
            if ((NavigationBarView) ViewBindings.findChildViewById(view, R.id.navigationBarView) != null) {
                id = R.id.statusBarView;
                if ((StatusBarView) ViewBindings.findChildViewById(view, R.id.statusBarView) != null) {
                    id = R.id.subtitleTextView;
                    TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleTextView);
                    if (subtitleTextView != null) {
                        id = R.id.titleTextView;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                        if (titleTextView != null) {
                            id = R.id.whiteButton;
                            TextView whiteButton = (TextView) ViewBindings.findChildViewById(view, R.id.whiteButton);
                            if (whiteButton != null) {
                                // The cast requires the root of the bound view to be a
                                // ConstraintLayout; any other root type throws ClassCastException.
                                return new ProblemWordsResultBinding((ConstraintLayout) view, borderButton, subtitleTextView, titleTextView, whiteButton);
                            }
                        }
                    }
                }
            }
        }

        // Reports the resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
