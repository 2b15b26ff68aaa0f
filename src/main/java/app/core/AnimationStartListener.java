/*
 * Chains Lottie clips for the companion's speaking animation, choosing the next step at each clip
 * end by mode. Mode 0 switches to the speak-middle clip and loops it endlessly. Any mode other
 * than 0 or 1 plays the speak-end clip once, with a new mode-1 listener attached. Mode 1 then
 * clears the listeners and marks speaking as stopped. The cancel, repeat and start callbacks only
 * null-check the animator.
 */
package app.core;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.common.ui.companion.AiCompanionView;

public final class AnimationStartListener implements Animator.AnimatorListener {
    public final LottieAnimationView lottieView;
    public final AiCompanionView companionView;

    /**
     * Picks the onAnimationEnd branch: 0, 1, or any other value.
     */
    public final int mode;

    public AnimationStartListener(LottieAnimationView lottieAnimationView, AiCompanionView aiCompanionView, int i) {
        this.mode = i;
        this.lottieView = lottieAnimationView;
        this.companionView = aiCompanionView;
    }

    @Override
    public final void onAnimationCancel(Animator valueAnimator) {
        int i = this.mode;
        // getClass() here only throws NullPointerException when the animator is null.
        valueAnimator.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator valueAnimator) {
        int i = this.mode;
        AiCompanionView aiCompanionView = this.companionView;
        LottieAnimationView lottieAnimationView = this.lottieView;
        valueAnimator.getClass();
        switch (i) {
            case 0:
                // Each branch clears listeners first, so this listener cannot fire again for the
                // clip it starts next.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.setAnimation(aiCompanionView.getSpeakMiddlePath());
                // -1 is the infinite repeat count, so the middle clip loops until another clip
                // replaces it.
                lottieAnimationView.setRepeatCount(-1);
                lottieAnimationView.playAnimation();
                return;
            case 1:
                lottieAnimationView.removeAllAnimatorListeners();
                aiCompanionView.setSpeakStarted(false);
                return;
            default:
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.setAnimation(aiCompanionView.getSpeakEndPath());
                lottieAnimationView.setRepeatCount(0);
                lottieAnimationView.addAnimatorListener(new AnimationStartListener(lottieAnimationView, aiCompanionView, 1));
                lottieAnimationView.playAnimation();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator valueAnimator) {
        int i = this.mode;
        valueAnimator.getClass();
    }

    @Override
    public final void onAnimationStart(Animator valueAnimator) {
        int i = this.mode;
        valueAnimator.getClass();
    }
}
