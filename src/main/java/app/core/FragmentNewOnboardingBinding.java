/*
 * Binds the onboarding layout's five child views. inflate builds the layout unattached and adds it
 * to the parent only when asked. bind then looks up back, buttonNext, indicator, pager and skip in
 * that order. Binding succeeds only if all five exist; otherwise it throws for the first one
 * missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.engbright.R;

/**
 * View binding for fragment_onboarding_new: the onboarding pager, its page dots and the back,
 * skip and next buttons of NewOnboardingFragment.
 */
public final class FragmentNewOnboardingBinding implements BindingRoot {
    public final ConstraintLayout rootView;
    public final ImageView back;
    public final Button buttonNext;
    /**
     * findChildViewById's result is cast to this custom type, so any other view type under that id
     * fails with ClassCastException.
     */
    public final PageIndicatorView indicator;
    public final ViewPager2 pager;
    public final TextView skip;

    private FragmentNewOnboardingBinding(ConstraintLayout rootView, ImageView back, Button buttonNext, PageIndicatorView indicator, ViewPager2 pager, TextView skip) {
        this.rootView = rootView;
        this.back = back;
        this.buttonNext = buttonNext;
        this.indicator = indicator;
        this.pager = pager;
        this.skip = skip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentNewOnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attach set to false, the parent only supplies layout params,
        // and bind still receives this root.
        View root = inflater.inflate(R.layout.fragment_onboarding_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewOnboardingBinding bind(View rootView) {
        // The lookups are nested so that id still holds the failing view when the chain stops: a
        // layout without pager reports pager, even if skip is missing too.
        int id = R.id.back;
        ImageView back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.buttonNext;
            Button buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext != null) {
                id = R.id.indicator;
                PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
                if (indicator != null) {
                    id = R.id.pager;
                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                    if (pager != null) {
                        id = R.id.skip;
                        TextView skip = ViewBindings.findChildViewById(rootView, id);
                        if (skip != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            return new FragmentNewOnboardingBinding((ConstraintLayout) rootView, back, buttonNext, indicator, pager, skip);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
