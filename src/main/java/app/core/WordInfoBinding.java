/*
 * Gives typed access to the children of an inflated word-info layout, so callers reach each view
 * through a field. bind looks up a fixed sequence of sixteen child IDs. Only when every one
 * resolves does it pass the root and fifteen of the children to the constructor; the guideline
 * must exist but is not kept. On the first missing ID it reports that ID's resource name through
 * Preconditions2.fail and returns null. getRoot exposes the root FrameLayout.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.engbright.R;

public final class WordInfoBinding implements BindingRoot {
    /**
     * The same view object that was given to bind, cast to FrameLayout; getRoot returns it as the
     * view for the whole layout.
     */
    public final FrameLayout rootView;
    public final TextView alreadyKnowButton;
    public final LinearLayout buttonsLayout;
    public final CardView cardView;
    public final TextView chooseWordButton;
    public final TextView deleteTextView;
    public final TextView errorTextView;
    public final ImageView expandImageView;
    public final ScrollView scrollView;
    public final LottieAnimationView soundImageView;
    public final LottieAnimationView soundSlowImageView;
    public final TextView wordInfoTextView;
    public final TextView wordTitleTextView;
    public final TextView wordTranslationTextView;
    public final TextView wordTransliterationTextView;
    public final TextView wordWritingTextView;

    /**
     * Stores each argument as given, with no null checks. The parameters are positional, so their
     * order must match the call in bind: textView is the already-know button, and textView5
     * through textView9 run from word info to word writing.
     */
    public WordInfoBinding(FrameLayout frameLayout, TextView textView, LinearLayout linearLayout, CardView cardView, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, ScrollView scrollView, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.rootView = frameLayout;
        this.alreadyKnowButton = textView;
        this.buttonsLayout = linearLayout;
        this.cardView = cardView;
        this.chooseWordButton = textView2;
        this.deleteTextView = textView3;
        this.errorTextView = textView4;
        this.expandImageView = imageView;
        this.scrollView = scrollView;
        this.soundImageView = lottieAnimationView;
        this.soundSlowImageView = lottieAnimationView2;
        this.wordInfoTextView = textView5;
        this.wordTitleTextView = textView6;
        this.wordTranslationTextView = textView7;
        this.wordTransliterationTextView = textView8;
        this.wordWritingTextView = textView9;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the given view's descendants
     * and returns null when none has the ID. The nested ifs mean the first null skips every later
     * lookup and falls through to the failure report.
     */
    public static WordInfoBinding bind(View view) {
        // i is set to the ID about to be looked up before each lookup, so when the chain falls
        // through it still holds the missing one. For example, if the card view is absent, i
        // equals R.id.cardView and the message names that entry.
        int i = R.id.alreadyKnowButton;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.alreadyKnowButton);
        // A missing alreadyKnowButton ends the bind at the first step, with i already naming it.
        if (textView != null) {
            i = R.id.buttonsGuideline;
            Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonsGuideline);
            // The guideline must be found for the bind to succeed, even though no field keeps it.
            if (guideline != null) {
                i = R.id.buttonsLayout;
                LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonsLayout);
                if (linearLayout != null) {
                    i = R.id.cardView;
                    CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardView);
                    if (cardView != null) {
                        i = R.id.chooseWordButton;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chooseWordButton);
                        if (textView2 != null) {
                            i = R.id.deleteTextView;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.deleteTextView);
                            if (textView3 != null) {
                                i = R.id.errorTextView;
                                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.errorTextView);
                                if (textView4 != null) {
                                    i = R.id.expandImageView;
                                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expandImageView);
                                    if (imageView != null) {
                                        i = com.appsflyer.R.id.scrollView;
                                        ScrollView scrollView = (ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.appsflyer.R.id.scrollView);
                                        if (scrollView != null) {
                                            i = R.id.soundImageView;
                                            LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.soundImageView);
                                            if (lottieAnimationView != null) {
                                                i = R.id.soundSlowImageView;
                                                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.soundSlowImageView);
                                                if (lottieAnimationView2 != null) {
                                                    i = R.id.wordInfoTextView;
                                                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordInfoTextView);
                                                    if (textView5 != null) {
                                                        i = R.id.wordTitleTextView;
                                                        TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordTitleTextView);
                                                        if (textView6 != null) {
                                                            i = R.id.wordTranslationTextView;
                                                            TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordTranslationTextView);
                                                            if (textView7 != null) {
                                                                i = R.id.wordTransliterationTextView;
                                                                TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordTransliterationTextView);
                                                                if (textView8 != null) {
                                                                    i = R.id.wordWritingTextView;
                                                                    TextView textView9 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.wordWritingTextView);
                                                                    if (textView9 != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root itself must be a FrameLayout, or this
                                                                        // cast throws ClassCastException after the children
                                                                        // were already found.
                                                                        return new WordInfoBinding((FrameLayout) view, textView, linearLayout, cardView, textView2, textView3, textView4, imageView, scrollView, lottieAnimationView, lottieAnimationView2, textView5, textView6, textView7, textView8, textView9);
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
        // getResourceName turns the numeric ID into its full resource name for the message; null
        // is returned only if Preconditions2.fail returns instead of throwing.
        Preconditions2.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the FrameLayout stored by the constructor, which is the view that was passed to
     * bind.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
