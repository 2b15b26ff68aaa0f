/*
 * Inflates the program-creation screen and keeps its four views; there is no bind, so a binding
 * comes only from inflate.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/**
 * View binding for fragment_vocabulary_test_create_program: the title, the loader animation, and
 * the container with the button that shows once the program is ready.
 */
public final class VocabularyTestCreateProgramBinding implements BindingRoot {
    public final View rootView;
    public final TextView titleText;
    public final LottieAnimationView loaderAnimationView;
    public final View readyContainer;
    public final TextView createProgramTextView;

    private VocabularyTestCreateProgramBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for a missing id instead of throwing, so a field can be null
        // when the layout lacks that view.
        this.titleText = rootView.findViewById(R.id.titleText);
        this.loaderAnimationView = rootView.findViewById(R.id.loaderAnimationView);
        this.readyContainer = rootView.findViewById(R.id.readyContainer);
        this.createProgramTextView = rootView.findViewById(R.id.createProgramTextView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static VocabularyTestCreateProgramBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params, then added
        // by hand when requested.
        View root = inflater.inflate(R.layout.fragment_vocabulary_test_create_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Built directly, with no separate bind step.
        return new VocabularyTestCreateProgramBinding(root);
    }
}
