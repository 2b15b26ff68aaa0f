/*
 * Binds a ConstraintLayout root to the views a letter-tracing layout must contain. It keeps the
 * tracing view, its Lottie animation and the restart image. bind checks eight ids in a fixed order
 * and records each in i before its lookup, so the first missing view is the one named. The line
 * image, both sound views, the title and the divider must exist, but no references to them are
 * kept.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.presentation.trainings.common.viewpager.items.draw.widget.TracingLetterView;
import com.engbright.R;

public final class LetterTracingBinding implements BindingRoot {
    public final TracingLetterView letterImageView;
    public final LottieAnimationView letterLottieAnimationView;
    public final ImageView restartImageView;
    public final ConstraintLayout root;

    public LetterTracingBinding(ConstraintLayout constraintLayout, TracingLetterView tracingLetterView, LottieAnimationView lottieAnimationView, ImageView imageView) {
        this.root = constraintLayout;
        this.letterImageView = tracingLetterView;
        this.letterLottieAnimationView = lottieAnimationView;
        this.restartImageView = imageView;
    }

    public static LetterTracingBinding bind(View view) {
        // i is updated before every lookup, so after a failed lookup it names the missing view.
        // For example, a missing title view leaves i at R.id.titleTextView.
        int i = R.id.letterImageView;
        TracingLetterView tracingLetterView = (TracingLetterView) ViewFinder.findChildViewById(view, R.id.letterImageView);
        if (tracingLetterView != null) {
            i = R.id.letterLottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(view, R.id.letterLottieAnimationView);
            if (lottieAnimationView != null) {
                i = R.id.lineImageView;
                // These lookups only confirm that a required view is present; their results are
                // discarded.
                if (((ImageView) ViewFinder.findChildViewById(view, R.id.lineImageView)) != null) {
                    i = R.id.restartImageView;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.restartImageView);
                    if (imageView != null) {
                        i = R.id.soundImageView;
                        if (((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.soundImageView)) != null) {
                            i = R.id.soundSlowImageView;
                            if (((LottieAnimationView) ViewFinder.findChildViewById(view, R.id.soundSlowImageView)) != null) {
                                i = R.id.titleTextView;
                                if (((TextView) ViewFinder.findChildViewById(view, R.id.titleTextView)) != null) {
                                    i = R.id.wordDivider;
                                    if (ViewFinder.findChildViewById(view, R.id.wordDivider) != null) {
                                        // Reached only when all eight lookups succeed. The passed
                                        // view is cast to ConstraintLayout, so it must be the
                                        // layout's root.
                                        return new LetterTracingBinding((ConstraintLayout) view, tracingLetterView, lottieAnimationView, imageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the error from the resource name of the first missing id. Null is returned only
        // if this call does not throw.
        Preconditions2.missingValueError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
