/*
 * Tracks whether an animation is running by flipping the owner listener's animating flag. Mode 0
 * sets the flag to true when an animation starts, and mode 1 sets it to false when one ends. Each
 * mode reacts to only one callback and passes the other to the adapter, so a start listener and an
 * end listener are needed together.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int mode;
    public final TransitionHost owner;

    public AnimationStateListener(TransitionHost transitionHost, int i) {
        this.mode = i;
        this.owner = transitionHost;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 1:
                this.owner.listener.setAnimating(false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                this.owner.listener.setAnimating(true);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
