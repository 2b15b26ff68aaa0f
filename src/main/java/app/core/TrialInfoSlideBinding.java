/*
 * Turns one inflated item_trial_info_slide tree into typed references for a pager page. inflate
 * builds the tree and hands it to bind. bind requires the Lottie view and both text views, and
 * throws, naming the first absent id, when one is missing.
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

/** View binding for item_trial_info_slide: one trial info slide. */
public final class TrialInfoSlideBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView textView;

    private TrialInfoSlideBinding(LinearLayout rootView, LottieAnimationView animationView, TextView titleView, TextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * TrialSlidesAdapter calls this with attachToParent false, leaving the RecyclerView to attach
     * the page; passing true adds the root to parent at once.
     */
    public static TrialInfoSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_trial_info_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrialInfoSlideBinding bind(View rootView) {
        int id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast to LinearLayout, so a layout whose root is another type
                    // fails here with a ClassCastException.
                    return new TrialInfoSlideBinding((LinearLayout) rootView, animationView, titleView, textView);
                }
            }
        }
        // Reached on the first null lookup; id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
