/*
 * Binds the views of an inflated feedback screen. bind looks up the required children by ID in a
 * fixed order and either builds a binding that holds the root layout and three views, or throws
 * naming the first ID it could not find. The title and the navigation bar must be present but are
 * not kept. getRoot returns the root layout given at construction.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class FragmentFeedbackBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ImageView closeImageView;
    public final EditText feedbackEditText;
    public final TextView sendTextView;

    public FragmentFeedbackBinding(ConstraintLayout root,
                                   ImageView closeImageView,
                                   EditText feedbackEditText,
                                   TextView sendTextView) {
        this.root = root;
        this.closeImageView = closeImageView;
        this.feedbackEditText = feedbackEditText;
        this.sendTextView = sendTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * id always holds the ID of the lookup under way, so when a lookup returns null the exception
     * message names that view's resource.
     */
    public static FragmentFeedbackBinding bind(View view) {
        int id = R.id.closeImageView;

        ImageView closeImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.closeImageView);
        if (closeImageView != null) {
            id = R.id.feedbackEditText;
            EditText feedbackEditText = (EditText) ViewBindings.findChildViewById(view, R.id.feedbackEditText);
            if (feedbackEditText != null) {
                id = R.id.feedbackTitle;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.feedbackTitle) != null) {
                    id = R.id.navigationBarView;
                    if ((NavigationBarView) ViewBindings.findChildViewById(view, R.id.navigationBarView) != null) {
                        // The view passed in is itself taken as the root, so a root of another
                        // type throws ClassCastException here rather than the missing-view
                        // exception.
                        ConstraintLayout rootView =
                                (ConstraintLayout) view;
                        TextView sendTextView = (TextView) ViewBindings.findChildViewById(view, R.id.sendTextView);
                        if (sendTextView != null) {
                            return new FragmentFeedbackBinding(
                                    rootView, closeImageView, feedbackEditText, sendTextView);
                        }
                        // Reached only when sendTextView is missing; id is set after that lookup
                        // so the message names sendTextView and not the navigation bar.
                        id = R.id.sendTextView;
                    }
                }
            }
        }
        // The message ends with the resource name that getResourceName returns for the missing ID.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
