/*
 * Turns an inflated fragment_trial_info view tree into typed references. inflate builds the tree
 * and hands it to bind. bind finds the three children and builds the binding only when all of them
 * exist; otherwise it throws, naming the first absent id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.engbright.R;

/** View binding for fragment_trial_info: the slides pager, the continue button and the close button. */
public final class TrialInfoBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final ViewPager2 viewPager;
    public final Button btnContinue;
    public final ImageView closeButton;

    private TrialInfoBinding(FrameLayout rootView, ViewPager2 viewPager, Button btnContinue, ImageView closeButton) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.btnContinue = btnContinue;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated unattached and then added by hand, so the parent's layout
     * params apply during inflation; with attachToParent true, parent must not be null.
     */
    public static TrialInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_trial_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrialInfoBinding bind(View rootView) {
        int id = R.id.viewPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager != null) {
            id = R.id.btnContinue;
            Button btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue != null) {
                id = R.id.closeButton;
                ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                if (closeButton != null) {
                    return new TrialInfoBinding((FrameLayout) rootView, viewPager, btnContinue, closeButton);
                }
            }
        }
        // id still holds the last id searched, so the message names the first missing view; e.g.
        // without btnContinue it names btnContinue, and closeButton is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
