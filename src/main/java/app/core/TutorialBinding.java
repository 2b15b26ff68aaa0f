/*
 * Turns an inflated fragment_tutorial view tree into typed references for the tutorial screen.
 * inflate builds the tree and passes it to bind. bind finds the two Lottie views, the two text
 * views and the button in a fixed order, and builds the binding only when all five exist.
 * TutorialAnimationCallback later works on these fields: it hides showAnimationView, loops
 * loopAnimationView and wires buttonView.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for fragment_tutorial: the calendar's show and loop animations, the texts and the button. */
public final class TutorialBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final LottieAnimationView showAnimationView;
    public final LottieAnimationView loopAnimationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button buttonView;

    private TutorialBinding(FrameLayout rootView, LottieAnimationView showAnimationView, LottieAnimationView loopAnimationView,
            TextView titleView, TextView subtitleView, Button buttonView) {
        this.rootView = rootView;
        this.showAnimationView = showAnimationView;
        this.loopAnimationView = loopAnimationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.buttonView = buttonView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The tree is always inflated unattached and added to parent by hand when asked, so layout
     * params come from parent; parent must not be null when attachToParent is true.
     */
    public static TutorialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the one before it succeeded, and id is overwritten before each
     * lookup, so it always names the view being searched.
     */
    public static TutorialBinding bind(View rootView) {
        int id = R.id.showAnimationView;
        LottieAnimationView showAnimationView = ViewBindings.findChildViewById(rootView, id);
        if (showAnimationView != null) {
            id = R.id.loopAnimationView;
            LottieAnimationView loopAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (loopAnimationView != null) {
                id = R.id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.subtitleView;
                    TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = R.id.buttonView;
                        Button buttonView = ViewBindings.findChildViewById(rootView, id);
                        if (buttonView != null) {
                            return new TutorialBinding((FrameLayout) rootView, showAnimationView, loopAnimationView, titleView, subtitleView, buttonView);
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; e.g. a layout lacking subtitleView throws naming that
        // id, and buttonView is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
