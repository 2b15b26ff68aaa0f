/*
 * Binds a result screen that shows the correct answer and the user's answer side by side, each
 * with a title, subtitle, transliteration and sound animation, plus next, retry and skip buttons.
 * The static bind method finds each required child of an inflated root by ID, one after another.
 * On the first missing view it stops and reports that view's resource name. Otherwise it hands
 * every found view to the constructor. getRoot gives back the root the binding was built from,
 * which is the view passed to bind.
 */
package app.core;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.util.NavigationBarView;
import com.engbright.R;

public final class ResultLayoutBinding implements BindingRoot {
    /**
     * Root of the layout. bind casts the view it receives to this type, so that view must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final TextView correctAnswerLabel;
    public final ConstraintLayout correctAnswerLayout;
    public final LottieAnimationView correctAnswerSoundImage;
    public final TextView correctAnswerSubtitle;
    public final TextView correctAnswerTitle;
    public final TextView correctAnswerTransliteration;
    public final TextView nextButton;
    public final TextView retryButton;
    public final TextView skipButton;
    public final TextView titleTextView;
    /**
     * The user-answer views mirror the correct-answer ones, and each is looked up under a
     * userAnswer-prefixed ID.
     */
    public final ConstraintLayout userAnswerLayout;
    public final LottieAnimationView userAnswerSoundImage;
    public final TextView userAnswerSubtitle;
    public final TextView userAnswerTitle;
    public final TextView userAnswerTransliteration;
    public final TextView yourAnswerLabel;

    /**
     * Parameters arrive in field order, and bind passes them in that same order. Many of them
     * share the type TextView, so reordering either side would silently swap which view lands in
     * which field.
     */
    public ResultLayoutBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, LottieAnimationView lottieAnimationView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, ConstraintLayout constraintLayout3, LottieAnimationView lottieAnimationView2, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.root = constraintLayout;
        this.correctAnswerLabel = textView;
        this.correctAnswerLayout = constraintLayout2;
        this.correctAnswerSoundImage = lottieAnimationView;
        this.correctAnswerSubtitle = textView2;
        this.correctAnswerTitle = textView3;
        this.correctAnswerTransliteration = textView4;
        this.nextButton = textView5;
        this.retryButton = textView6;
        this.skipButton = textView7;
        this.titleTextView = textView8;
        this.userAnswerLayout = constraintLayout3;
        this.userAnswerSoundImage = lottieAnimationView2;
        this.userAnswerSubtitle = textView9;
        this.userAnswerTitle = textView10;
        this.userAnswerTransliteration = textView11;
        this.yourAnswerLabel = textView12;
    }

    /**
     * Each lookup is nested inside the previous one's null check, so a lookup runs only after
     * every earlier one has succeeded. The binding is built only when all 16 stored children and
     * the navigation bar are found.
     */
    public static ResultLayoutBinding bind(View view) {
        // i always holds the ID currently being looked up. When a lookup returns null, control
        // falls through to the failure call with i still naming exactly that view.
        int i = R.id.correctAnswerLabelTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.correctAnswerLabelTextView);
        if (textView != null) {
            i = R.id.correctAnswerLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.correctAnswerLayout);
            if (constraintLayout != null) {
                i = R.id.correctAnswerSoundImageView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.correctAnswerSoundImageView);
                if (lottieAnimationView != null) {
                    i = R.id.correctAnswerSubtitleTextView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.correctAnswerSubtitleTextView);
                    if (textView2 != null) {
                        i = R.id.correctAnswerTitleTextView;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.correctAnswerTitleTextView);
                        if (textView3 != null) {
                            i = R.id.correctAnswerTransliterationTextView;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.correctAnswerTransliterationTextView);
                            if (textView4 != null) {
                                // The navigation bar is checked only for presence and is not
                                // stored in any field, yet its absence still fails the bind.
                                i = R.id.navigationBarView;
                                if (((NavigationBarView) ViewBindings.findChildViewById(view, R.id.navigationBarView)) != null) {
                                    i = R.id.nextButton;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.nextButton);
                                    if (textView5 != null) {
                                        i = R.id.retryButton;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.retryButton);
                                        if (textView6 != null) {
                                            i = R.id.skipButton;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.skipButton);
                                            if (textView7 != null) {
                                                i = R.id.titleTextView;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                                                if (textView8 != null) {
                                                    i = R.id.userAnswerLayout;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.userAnswerLayout);
                                                    if (constraintLayout2 != null) {
                                                        i = R.id.userAnswerSoundImageView;
                                                        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.userAnswerSoundImageView);
                                                        if (lottieAnimationView2 != null) {
                                                            i = R.id.userAnswerSubtitleTextView;
                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.userAnswerSubtitleTextView);
                                                            if (textView9 != null) {
                                                                i = R.id.userAnswerTitleTextView;
                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.userAnswerTitleTextView);
                                                                if (textView10 != null) {
                                                                    i = R.id.userAnswerTransliterationTextView;
                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.userAnswerTransliterationTextView);
                                                                    if (textView11 != null) {
                                                                        i = R.id.yourAnswerLabelTextView;
                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.yourAnswerLabelTextView);
                                                                        if (textView12 != null) {
                                                                            // The root cast assumes the passed view is itself a
                                                                            // ConstraintLayout. Any other type throws a
                                                                            // ClassCastException here instead of producing a
                                                                            // missing-view message.
                                                                            return new ResultLayoutBinding((ConstraintLayout) view, textView, constraintLayout, lottieAnimationView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, constraintLayout2, lottieAnimationView2, textView9, textView10, textView11, textView12);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered ID
        // into a readable resource name, so a layout lacking the skip button reports the
        // skipButton entry.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the root ConstraintLayout, which is the same view that bind was called with.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
