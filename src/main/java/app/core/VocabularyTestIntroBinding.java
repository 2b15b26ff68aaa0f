/*
 * Binds the intro screen's ten required views by id and fails on the first missing one; inflate
 * inflates the layout and hands the root to bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

/**
 * View binding for fragment_vocabulary_test_intro: the start animation, start and later buttons,
 * the intro texts, icon and background that the start hides, and the "get ready" title it shows.
 */
public final class VocabularyTestIntroBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final LottieAnimationView startAnimationView;
    public final TextView startTextView;
    public final TextView laterButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final TextView hintView;
    public final ImageView iconView;
    public final View backgroundView;
    public final TextView titleText;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private VocabularyTestIntroBinding(FrameLayout rootView, LottieAnimationView startAnimationView, TextView startTextView, TextView laterButton, TextView titleView, TextView subtitleView, TextView descriptionView, TextView hintView, ImageView iconView, View backgroundView, TextView titleText) {
        this.rootView = rootView;
        this.startAnimationView = startAnimationView;
        this.startTextView = startTextView;
        this.laterButton = laterButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.hintView = hintView;
        this.iconView = iconView;
        this.backgroundView = backgroundView;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static VocabularyTestIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; it is added by hand next
        // when requested.
        View root = inflater.inflate(R.layout.fragment_vocabulary_test_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VocabularyTestIntroBinding bind(View rootView) {
        // The order of ids is the order of the constructor arguments: views[i] is cast for
        // argument i + 1. Adding or moving an id therefore means changing both this array and the
        // casts below.
        int[] ids = {R.id.startAnimationView, R.id.startTextView, R.id.laterButton, R.id.titleView, R.id.subtitleView,
                R.id.descriptionView, R.id.hintView, R.id.iconView, R.id.backgroundView, R.id.titleText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findChildViewById searches the root's children, not the root itself, and returns
            // null when nothing matches or the root is not a ViewGroup.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first missing id in order; for example, when hintView is missing
                // the message names it and the later ids are never looked up.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast throws ClassCastException when a view has another type, for example a
        // startAnimationView that is not a LottieAnimationView; backgroundView stays a plain View.
        return new VocabularyTestIntroBinding((FrameLayout) rootView, (LottieAnimationView) views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (ImageView) views[7], views[8], (TextView) views[9]);
    }
}
