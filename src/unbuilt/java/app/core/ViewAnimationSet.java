package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * A group of view animators that start and cancel together, with running guarding against repeated
 * calls.
 */
public final class ViewAnimationSet {
    public final ArrayList animators = new ArrayList();
    /**
     * -1 means unset: start passes this value to animateDuration only when it is zero or more.
     */
    public long delay = -1;
    public Interpolator interpolator;
    public ViewAnimationListener listener;
    public boolean running;
    public final AnimationSetListener updateListener = new AnimationSetListener(this);

    public final void cancel() {
        if (this.running) {
            // Cancelling while not running does nothing, so calling cancel twice is harmless.
            for (WeakViewAnimator weakViewAnimator : (ArrayList<WeakViewAnimator>) this.animators) {
                weakViewAnimator.cancelAnimation();
            }
            this.running = false;
        }
    }

    public final void start() {
        if (this.running) {
            return;
        }
        for (WeakViewAnimator weakViewAnimator : (ArrayList<WeakViewAnimator>) this.animators) {
            long j = this.delay;
            if (j >= 0) {
                weakViewAnimator.animateDuration(j);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // Views are held weakly, so a view that has been collected gets no interpolator
                // and is not started.
                View view = (View) weakViewAnimator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                // Every animator shares the same updateListener, and it is attached only when a
                // listener has been set.
                weakViewAnimator.setAnimationListener(this.updateListener);
            }
            View view2 = (View) weakViewAnimator.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.running = true;
    }
}
