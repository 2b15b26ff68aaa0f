/*
 * Binds the fifth split page's root. bind looks up the animation, the subtitle and the reviews
 * pager in that order and builds the binding only when all three are found. There is no inflate
 * method, so bind must be given a view that is already inflated.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for fragment_onboarding_new_split_5: the fifth split page (animation, subtitle, reviews pager). */
public final class OnboardingSplit5Binding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView subtitle;
    public final ViewPager2 pager;

    private OnboardingSplit5Binding(LinearLayout rootView, LottieAnimationView animationView, TextView subtitle, ViewPager2 pager) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.subtitle = subtitle;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OnboardingSplit5Binding bind(View rootView) {
        // id is advanced before each lookup, so a failure names the first missing view. With
        // animationView and subtitle present but no pager, the message names R.id.pager.
        int id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = R.id.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    // The root is cast to LinearLayout, so any other root type throws
                    // ClassCastException.
                    return new OnboardingSplit5Binding((LinearLayout) rootView, animationView, subtitle, pager);
                }
            }
        }
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
