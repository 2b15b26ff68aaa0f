/*
 * Binds the create-program page's layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up the animation and five text lines by id and reports any missing one
 * through Preconditions2.fail. The fields are final, so a binding keeps the views it found for its
 * whole life.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/**
 * View binding for onboarding_create_program: the onboarding's last page (the loader animation and
 * the five lines that appear while the program is made).
 */
public final class OnboardingBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView first;
    public final TextView second;
    public final TextView third;
    public final TextView forth;
    public final TextView fifth;

    private OnboardingBinding(LinearLayout rootView, LottieAnimationView animationView, TextView first, TextView second, TextView third, TextView forth, TextView fifth) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.forth = forth;
        this.fifth = fifth;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // params without adding it, and attaching happens only on request. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_create_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingBinding bind(View rootView) {
        // The order of ids must match the indexes the constructor call reads below: views[0] is
        // cast to LottieAnimationView and views[1] to views[5] to TextView. The root must be a
        // LinearLayout or its cast throws.
        int[] ids = {R.id.animationView, R.id.first, R.id.second, R.id.third, R.id.forth, R.id.fifth};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new OnboardingBinding((LinearLayout) rootView, (LottieAnimationView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
