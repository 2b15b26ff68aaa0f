/*
 * Binds an onboarding info page's views. inflate always inflates without attaching, adds the root
 * to parent itself when asked, and then hands the root to bind. bind looks up the animation, title
 * and subtitle in that order, and the id variable tracks the latest lookup so a failure names
 * exactly the missing view.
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
 * View binding for new_onboarding_info: an info page of the onboarding pager (its Lottie
 * animation, title and subtitle).
 */
public final class NewOnboardingInfoBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;

    private NewOnboardingInfoBinding(LinearLayout rootView, LottieAnimationView animationView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewOnboardingInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root rather than parent. With true it would
        // return parent, and bind would work on the wrong view. The separate addView gives the
        // same attachment.
        View root = inflater.inflate(R.layout.new_onboarding_info, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewOnboardingInfoBinding bind(View rootView) {
        int id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.subtitleView;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    return new NewOnboardingInfoBinding((LinearLayout) rootView, animationView, titleView, subtitleView);
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without subtitleView
        // reports that id, because id was reassigned just before its lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
