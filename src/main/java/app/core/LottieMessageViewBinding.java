/*
 * Binds a layout whose ConstraintLayout root holds a text view and two Lottie animation views.
 * bind looks up each child by id and builds the binding only when all three are found. Otherwise
 * it reports the first missing id by its resource name.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

public final class LottieMessageViewBinding implements BindingRoot {

    public final ConstraintLayout rootView;
    public final LottieAnimationView lottieAnimationView;
    public final LottieAnimationView lottieMessageLoadAnimationView;

    public LottieMessageViewBinding(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2) {
        this.rootView = constraintLayout;
        this.lottieAnimationView = lottieAnimationView;
        this.lottieMessageLoadAnimationView = lottieAnimationView2;
    }

    public static LottieMessageViewBinding bind(View view) {
        // i always holds the id currently being checked, so the failure path names the first child
        // that was not found.
        int i = R.id.aiTextView;
        // The text view must be present, but it is not kept in the binding.
        if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.aiTextView)) != null) {
            i = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
            if (lottieAnimationView != null) {
                i = R.id.lottieMessageLoadAnimationView;
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lottieMessageLoadAnimationView);
                if (lottieAnimationView2 != null) {
                    // Casts the root to ConstraintLayout, so a root of another type throws
                    // ClassCastException.
                    return new LottieMessageViewBinding((ConstraintLayout) view, lottieAnimationView, lottieAnimationView2);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        Preconditions2.fail("Missing required view with ID: ".concat(resourceName));
        // Reached only if fail returns normally.
        return null;
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootView;
    }
}
