/*
 * View binding for a topic card layout. bind looks up the background view, image view and text
 * view in that order and returns a binding only when all three exist. Otherwise it reports the
 * first missing ID through Preconditions2.fail.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.engbright.R;

public final class TopicCardBinding implements BindingRoot {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View topic1BackgroundView;
    @NonNull
    public final ImageView topic1ImageView;
    @NonNull
    public final TextView topic1TextView;

    public TopicCardBinding(@NonNull ConstraintLayout rootView, @NonNull View topic1BackgroundView, @NonNull ImageView topic1ImageView, @NonNull TextView topic1TextView) {
        this.rootView = rootView;
        this.topic1BackgroundView = topic1BackgroundView;
        this.topic1ImageView = topic1ImageView;
        this.topic1TextView = topic1TextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopicCardBinding bind(@NonNull View rootView) {
        // id follows each lookup, so a failure names the first missing view. For example, if the
        // image view is absent, the message names topic1ImageView.
        int id = R.id.topic1BackgroundView;
        // findChildViewById searches only the children of rootView when it is a ViewGroup, never
        // the root itself.
        View topic1BackgroundView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.topic1BackgroundView);
        if(topic1BackgroundView != null) {
            id = R.id.topic1ImageView;
            ImageView topic1ImageView = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.topic1ImageView);
            if(topic1ImageView != null) {
                id = R.id.topic1TextView;
                TextView topic1TextView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.topic1TextView);
                if(topic1TextView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new TopicCardBinding(((ConstraintLayout)rootView), topic1BackgroundView, topic1ImageView, topic1TextView);
                }
            }
        }

        // Converts the numeric id into a resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        Preconditions2.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
