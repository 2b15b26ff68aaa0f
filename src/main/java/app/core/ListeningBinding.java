/*
 * Binds the view_listening layout's child views. bind looks up seven ids in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that names that id's resource.
 * It then casts the found views by their position in the array and passes them into the public
 * fields. getRoot returns the root that was passed in, cast to ConstraintLayout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/**
 * View binding for view_listening: the two sound buttons (normal and slow), four answers and the
 * "can't listen now" button.
 */
public final class ListeningBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView actionButton;

    private ListeningBinding(ConstraintLayout rootView, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, TextView firstOption, TextView secondOption, TextView thirdOption, TextView fourthOption, TextView actionButton) {
        this.rootView = rootView;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListeningBinding bind(View rootView) {
        // This order must match the constructor's arguments after the root. Indexes 0 and 1 become
        // the animations, 2 to 5 the options and 6 the action button. Reordering one list without
        // the other mixes up the fields or throws ClassCastException.
        int[] ids = {R.id.firstAnimation, R.id.secondAnimation, R.id.firstOption, R.id.secondOption, R.id.thirdOption, R.id.fourthOption, R.id.actionButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The message names the full resource name of the first id not found. A layout
                // missing several views therefore reports only the earliest one in this order.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is cast here, so a root that is not a ConstraintLayout throws
        // ClassCastException, even after all children were found.
        return new ListeningBinding((ConstraintLayout) rootView, (LottieAnimationView) views[0], (LottieAnimationView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
    }
}
