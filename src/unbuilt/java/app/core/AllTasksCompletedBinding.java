package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class AllTasksCompletedBinding implements BindingRoot {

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

    public static AllTasksCompletedBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.allTasksCompletedLottieView;
            LottieAnimationView allTasksCompletedLottieView = (LottieAnimationView)
                    ViewFinder.findChildViewById(rootView, R.id.allTasksCompletedLottieView);
            if (allTasksCompletedLottieView == null) {
                break missingId;
            }

            id = R.id.allTasksCompletedTextView;
            TextView allTasksCompletedTextView = (TextView)
                    ViewFinder.findChildViewById(rootView, R.id.allTasksCompletedTextView);
            if (allTasksCompletedTextView == null) {
                break missingId;
            }

            id = R.id.navigationBarView;
            NavigationBarView navigationBarView = (NavigationBarView)
                    ViewFinder.findChildViewById(rootView, R.id.navigationBarView);
            if (navigationBarView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            TextView nextButton = (TextView) ViewFinder.findChildViewById(rootView, R.id.nextButton);
            if (nextButton == null) {
                break missingId;
            }

            return new AllTasksCompletedBinding((ConstraintLayout) rootView,
                    allTasksCompletedLottieView,
                    allTasksCompletedTextView,
                    nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        Preconditions2.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }

}
