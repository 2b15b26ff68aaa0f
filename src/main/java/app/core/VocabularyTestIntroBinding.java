package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/** View binding for fragment_vocabulary_test_intro: the start animation, start and later buttons. */
public final class VocabularyTestIntroBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final LottieAnimationView startAnimationView;
    public final TextView startTextView;
    public final TextView laterButton;

    private VocabularyTestIntroBinding(FrameLayout rootView, LottieAnimationView startAnimationView, TextView startTextView, TextView laterButton) {
        this.rootView = rootView;
        this.startAnimationView = startAnimationView;
        this.startTextView = startTextView;
        this.laterButton = laterButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VocabularyTestIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vocabulary_test_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VocabularyTestIntroBinding bind(View rootView) {
        int id = R.id.startAnimationView;
        LottieAnimationView startAnimationView = ViewBindings.findChildViewById(rootView, id);
        if (startAnimationView != null) {
            id = R.id.startTextView;
            TextView startTextView = ViewBindings.findChildViewById(rootView, id);
            if (startTextView != null) {
                id = R.id.laterButton;
                TextView laterButton = ViewBindings.findChildViewById(rootView, id);
                if (laterButton != null) {
                    return new VocabularyTestIntroBinding((FrameLayout) rootView, startAnimationView, startTextView, laterButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
