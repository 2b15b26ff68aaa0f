/*
 * View binding for an exercise result layout. The layout has a top area and a bottom area, each
 * with a label, a title, a subtitle and a Lottie sound view, plus a screen title, a next button,
 * two backgrounds and a Group. bind looks up all thirteen children by id in the given root. It
 * returns a binding only when every child is found; otherwise it throws an exception that names
 * the first id it could not find. getRoot returns the root ConstraintLayout.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

public final class ExerciseResultBinding implements BindingRoot {

    /**
     * bind casts its argument to ConstraintLayout, so the layout's root must be one.
     */
    public final ConstraintLayout rootView;

    public final View bottomAnswerBackground;

    /**
     * A ConstraintLayout Group shows or hides all of the views it references together.
     */
    public final Group bottomGroup;

    public final TextView bottomLabelTextView;

    public final LottieAnimationView bottomSoundImageView;

    public final TextView bottomSubtitleTextView;

    public final TextView bottomTitleTextView;

    public final TextView nextButton;

    public final TextView titleTextView;

    public final View topBackground;

    public final TextView topLabelTextView;

    public final LottieAnimationView topSoundImageView;

    public final TextView topSubtitleTextView;

    public final TextView topTitleTextView;

    /**
     * Stores views that were already resolved and does no lookup or null check itself. bind is the
     * path that guarantees every field is non-null.
     */
    public ExerciseResultBinding(ConstraintLayout rootView, View bottomAnswerBackground, Group bottomGroup, TextView bottomLabelTextView, LottieAnimationView bottomSoundImageView, TextView bottomSubtitleTextView, TextView bottomTitleTextView, TextView nextButton, TextView titleTextView, View topBackground, TextView topLabelTextView, LottieAnimationView topSoundImageView, TextView topSubtitleTextView, TextView topTitleTextView) {
        this.rootView = rootView;
        this.bottomAnswerBackground = bottomAnswerBackground;
        this.bottomGroup = bottomGroup;
        this.bottomLabelTextView = bottomLabelTextView;
        this.bottomSoundImageView = bottomSoundImageView;
        this.bottomSubtitleTextView = bottomSubtitleTextView;
        this.bottomTitleTextView = bottomTitleTextView;
        this.nextButton = nextButton;
        this.titleTextView = titleTextView;
        this.topBackground = topBackground;
        this.topLabelTextView = topLabelTextView;
        this.topSoundImageView = topSoundImageView;
        this.topSubtitleTextView = topSubtitleTextView;
        this.topTitleTextView = topTitleTextView;
    }

    /**
     * Checks the children in a fixed order, and each step sets i to the id it is about to look up.
     * When a lookup returns null, the nested ifs fall through with i still holding that id.
     * Example: if bottomLabelTextView is absent, the first two lookups succeed, i becomes
     * R.id.bottomLabelTextView, the third lookup returns null, and the exception names that
     * resource.
     */
    public static ExerciseResultBinding bind(View rootView) {
        // i starts at the first id so that the message is correct even when the very first lookup
        // fails.
        int i = R.id.bottomAnswerBackground;
        View answerBackgroundView = ViewBindings.findChildViewById(rootView, R.id.bottomAnswerBackground);
        if (answerBackgroundView != null) {
            i = R.id.bottom_group;
            // Each cast assumes the view with this id has the expected type. A mismatch raises
            // ClassCastException instead of the missing-view error.
            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.bottom_group);
            if (group != null) {
                i = R.id.bottomLabelTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomLabelTextView);
                if (textView != null) {
                    i = R.id.bottomSoundImageView;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.bottomSoundImageView);
                    if (lottieAnimationView != null) {
                        i = R.id.bottomSubtitleTextView;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomSubtitleTextView);
                        if (textView2 != null) {
                            i = R.id.bottomTitleTextView;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottomTitleTextView);
                            if (textView3 != null) {
                                i = R.id.nextButton;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.nextButton);
                                if (textView4 != null) {
                                    i = R.id.titleTextView;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                                    if (textView5 != null) {
                                        i = R.id.topBackground;
                                        View topBackgroundView = ViewBindings.findChildViewById(rootView, R.id.topBackground);
                                        if (topBackgroundView != null) {
                                            i = R.id.topLabelTextView;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.topLabelTextView);
                                            if (textView6 != null) {
                                                i = R.id.topSoundImageView;
                                                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.topSoundImageView);
                                                if (lottieAnimationView2 != null) {
                                                    i = R.id.topSubtitleTextView;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.topSubtitleTextView);
                                                    if (textView7 != null) {
                                                        i = R.id.topTitleTextView;
                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, R.id.topTitleTextView);
                                                        if (textView8 != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null views.
                                                            return new ExerciseResultBinding((ConstraintLayout) rootView, answerBackgroundView, group, textView, lottieAnimationView, textView2, textView3, textView4, textView5, topBackgroundView, textView6, lottieAnimationView2, textView7, textView8);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns i into the full resource
        // name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // app.core.BindingRoot
    public final View getRoot() {
        return this.rootView;
    }
}
