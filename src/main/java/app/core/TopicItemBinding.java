/*
 * Binds the views of a topic list item. The static bind looks up each required child by ID and
 * fails with that ID's resource name when one is missing. Otherwise it wraps the root
 * ConstraintLayout and four children in an immutable binding whose getRoot returns that root.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class TopicItemBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView topicImageView;
    public final TextView topicNameTextView;
    public final ProgressBar topicProgressBar;
    public final TextView topicProgressTextView;

    public TopicItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ProgressBar progressBar, TextView textView2) {
        this.rootView = constraintLayout;
        this.topicImageView = imageView;
        this.topicNameTextView = textView;
        this.topicProgressBar = progressBar;
        this.topicProgressTextView = textView2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TopicItemBinding bind(View view) {
        // i is set to each ID just before it is looked up, so the failure message names the first
        // missing view. For example, if the name text view is absent, the chain stops with i equal
        // to R.id.topicNameTextView.
        int i = R.id.topicBackgroundView;
        // topicBackgroundView has to exist but is not kept in the binding.
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicBackgroundView) != null) {
            i = R.id.topicImageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicImageView);
            if (imageView != null) {
                i = R.id.topicNameTextView;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicNameTextView);
                if (textView != null) {
                    i = R.id.topicProgressBar;
                    ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicProgressBar);
                    if (progressBar != null) {
                        i = R.id.topicProgressTextView;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topicProgressTextView);
                        if (textView2 != null) {
                            // The view passed in must itself be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            return new TopicItemBinding((ConstraintLayout) view, imageView, textView, progressBar, textView2);
                        }
                    }
                }
            }
        }
        // If Preconditions2.fail returns, bind returns null.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
