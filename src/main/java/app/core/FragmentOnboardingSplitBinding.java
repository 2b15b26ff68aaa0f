/*
 * Binds the split onboarding layout's animation view, title and text under a LinearLayout root.
 * inflate creates the layout unattached, attaches it to the parent only when asked, and always
 * returns bind's result. bind looks up the three views in order and reports the first one that is
 * missing.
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
 * View binding for fragment_onboarding_split: the animated split pages 2 to 4 (their animation,
 * title and text).
 */
public final class FragmentOnboardingSplitBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final LottieAnimationView animationView;
    public final TextView title;
    public final TextView textView;

    private FragmentOnboardingSplitBinding(LinearLayout rootView, LottieAnimationView animationView, TextView title, TextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.title = title;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentOnboardingSplitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params here; it is attached separately below.
        View root = inflater.inflate(R.layout.fragment_onboarding_split, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOnboardingSplitBinding bind(View rootView) {
        // id moves on with each successful lookup, so a missing title leaves id at R.id.title for
        // the message.
        int id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast to LinearLayout, unlike the ConstraintLayout roots of the
                    // other two bindings.
                    return new FragmentOnboardingSplitBinding((LinearLayout) rootView, animationView, title, textView);
                }
            }
        }
        // The failure goes to Preconditions2.fail with the missing view's resource name.
        Preconditions2.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
