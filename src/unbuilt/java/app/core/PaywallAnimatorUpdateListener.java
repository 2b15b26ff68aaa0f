/*
 * Feeds each frame of a ValueAnimator into a TutorialPaywallFragment: the animated Float is stored
 * as the fragment's currentTranslation, then passed to every ProgressListener in its bubbles list.
 * All three mode branches run identical steps, so mode does not change the outcome.
 */
package app.core;

import android.animation.ValueAnimator;

import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;

import java.util.ArrayList;

public final class PaywallAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final TutorialPaywallFragment fragment;
    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        switch (mode) {
            case 0:
                anim.getClass();
                Object animatedValue = anim.getAnimatedValue();
                // getClass null-checks the animated value, and a value that is not a Float throws
                // ClassCastException at the cast below.
                animatedValue.getClass();
                fragment.currentTranslation = (Float) animatedValue;
                // bubbles is cast unchecked to ArrayList; its fail-fast iterator throws
                // ConcurrentModificationException if a listener changes the list while the loop
                // runs.
                for (ProgressListener view : (ArrayList<ProgressListener>) fragment.bubbles) {
                    // Listeners receive the field that was just written, so every listener gets
                    // the same value in this frame.
                    view.onProgress(fragment.currentTranslation);
                }
                break;
            case 1:
                anim.getClass();
                Object animatedValue2 = anim.getAnimatedValue();
                animatedValue2.getClass();
                fragment.currentTranslation = (Float) animatedValue2;
                for (ProgressListener view1 : (ArrayList<ProgressListener>) fragment.bubbles) {
                    view1.onProgress(fragment.currentTranslation);
                }
                break;
            default:
                anim.getClass();
                Object animatedValue3 = anim.getAnimatedValue();
                animatedValue3.getClass();
                fragment.currentTranslation = (Float) animatedValue3;
                for (ProgressListener view2 : (ArrayList<ProgressListener>) fragment.bubbles) {
                    view2.onProgress(fragment.currentTranslation);
                }
        }
    }
    public PaywallAnimatorUpdateListener(TutorialPaywallFragment fragment, int i) {
        mode = i;
        this.fragment = fragment;
    }
}
