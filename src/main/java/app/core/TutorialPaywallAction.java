/*
 * Runs one of three actions on a tutorial paywall fragment, chosen by mode. Mode 0 starts an
 * endless translation animation and stores it in the fragment. Mode 1 clears the fragment's
 * cancelledAnimator, and any other mode clears translationAnimator. Mode 0 attaches a mode-2
 * instance as the end listener, so the stored animator is dropped when the animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TutorialPaywallAction implements Function0 {
    public final int mode;
    public final TutorialPaywallFragment fragment;

    public TutorialPaywallAction(TutorialPaywallFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch(this.mode) {
            case 0: {
                // The animation runs from the current translation to 120 over 5000 ms. Repeat mode
                // REVERSE (2) with an INFINITE count (-1) makes it swing back and forth without
                // stopping, so onAnimationEnd fires only when it is cancelled or ended.
                ValueAnimator animator = ValueAnimator.ofFloat(this.fragment.currentTranslation, 120f);
                animator.setDuration(5000L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new TutorialPaywallAnimatorUpdate(this.fragment));
                animator.setRepeatMode(2);
                animator.setRepeatCount(-1);
                TutorialPaywallAction clear = new TutorialPaywallAction(this.fragment, 2);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        clear.invoke();
                    }
                });
                animator.start();
                // Stored after start; the end listener added above resets this field to null.
                this.fragment.translationAnimator = animator;
                break;
            }
            case 1: {
                this.fragment.cancelledAnimator = null;
                break;
            }
            default: {
                this.fragment.translationAnimator = null;
            }
        }
        return result;
    }
}
