/*
 * Binds the three children of an info-animation layout by id and fails fast, naming the first one
 * it cannot find.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for view_info_animated (InfoAnimatedView's content). */
public final class ViewInfoAnimatedBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;

    private ViewInfoAnimatedBinding(ConstraintLayout rootView, LottieAnimationView animationView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewInfoAnimatedBinding bind(View rootView) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view for the message below.
        int id = R.id.animationView;
        // findChildViewById returns null when nothing matches; each success leads to the next
        // lookup, in the order animation, title, subtitle.
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.subtitleView;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    // The root is cast, so a layout whose root is not a ConstraintLayout throws
                    // ClassCastException here.
                    return new ViewInfoAnimatedBinding((ConstraintLayout) rootView, animationView, titleView, subtitleView);
                }
            }
        }
        // Reached on the first failed lookup; for example, a missing titleView gives its resource
        // name, because id was set to R.id.titleView just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
