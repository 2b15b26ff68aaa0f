/*
 * Gives the toolbar with progress typed access to its close button, title and progress bar. bind
 * checks each in turn and throws when one is missing.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.engbright.R;

/** View binding for widget_toolbar_with_progress: the close button, the title and the progress. */
public final class WidgetToolbarWithProgressBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView closeButton;
    public final TextView titleText;
    public final ProgressBar progressBar;

    private WidgetToolbarWithProgressBinding(ConstraintLayout rootView, ImageView closeButton, TextView titleText, ProgressBar progressBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * id follows the view being looked up, so when a check fails the throw names that view. If
     * closeButton and titleText are found but progressBar is absent, the message carries the
     * progressBar id.
     */
    public static WidgetToolbarWithProgressBinding bind(View rootView) {
        int id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    // The root must be a ConstraintLayout, though getRoot hands it out as a plain
                    // View.
                    return new WidgetToolbarWithProgressBinding((ConstraintLayout) rootView, closeButton, titleText, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
