/*
 * Holds typed references to the views of the completion screen and builds them either by inflating
 * the layout or from an existing root view. inflate creates the root without attaching it, adds it
 * to the parent only when asked, then hands it to bind. bind looks up each required child by ID
 * and fails with the name of the first one it can't find. The navigation bar must be present, but
 * unlike the other three children it isn't kept in a field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class AllTasksCompletedBinding implements BindingRoot {

    /**
     * The layout's root, which getRoot returns.
     */
    public final ConstraintLayout rootView;

    public final LottieAnimationView allTasksCompletedLottieView;
    public final TextView allTasksCompletedTextView;
    public final TextView nextButton;

    public AllTasksCompletedBinding(ConstraintLayout rootView,
            LottieAnimationView allTasksCompletedLottieView,
            TextView allTasksCompletedTextView,
            TextView nextButton) {
        this.rootView = rootView;
        this.allTasksCompletedLottieView = allTasksCompletedLottieView;
        this.allTasksCompletedTextView = allTasksCompletedTextView;
        this.nextButton = nextButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AllTasksCompletedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater derive layout params from it without
        // attaching, so the addView below is the only attach step.
        View root = inflater.inflate(R.layout.fragment_all_trainings_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AllTasksCompletedBinding bind(View rootView) {
        int id;
        // A missing child breaks out of this labeled block and skips the return; id still holds
        // the ID being looked up, so the error names the first missing view in lookup order.
        missingId: {
            id = R.id.allTasksCompletedLottieView;
            LottieAnimationView allTasksCompletedLottieView = (LottieAnimationView)
                    ViewBindings.findChildViewById(rootView, R.id.allTasksCompletedLottieView);
            if (allTasksCompletedLottieView == null) {
                break missingId;
            }

            id = R.id.allTasksCompletedTextView;
            TextView allTasksCompletedTextView = (TextView)
                    ViewBindings.findChildViewById(rootView, R.id.allTasksCompletedTextView);
            if (allTasksCompletedTextView == null) {
                break missingId;
            }

            id = R.id.navigationBarView;
            NavigationBarView navigationBarView = (NavigationBarView)
                    ViewBindings.findChildViewById(rootView, R.id.navigationBarView);
            if (navigationBarView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.nextButton);
            if (nextButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new AllTasksCompletedBinding((ConstraintLayout) rootView,
                    allTasksCompletedLottieView,
                    allTasksCompletedTextView,
                    nextButton);
        }
        // Turns the numeric ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
