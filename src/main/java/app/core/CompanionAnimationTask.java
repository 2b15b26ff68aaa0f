/*
 * Self-rescheduling animation loop for the companion view, with two branches chosen by mode. Mode
 * 0 has a coin-flip chance of playing the smile animation every 8 seconds, unless the companion
 * has started speaking. Any other mode has a coin-flip chance of playing the shadow animation
 * every 3 seconds. Each run posts a new task for its branch (mode 0 or 1) on the view's handler,
 * so the loop keeps itself going.
 */
package app.core;

import com.daldano.common.ui.companion.AiCompanionView;

public final class CompanionAnimationTask implements Runnable {
    public final int mode;
    public final AiCompanionView view;

    public CompanionAnimationTask(AiCompanionView aiCompanionView, int value) {
        this.mode = value;
        this.view = aiCompanionView;
    }

    @Override
    public void run() {
        if (this.mode != 0) {
            if (kotlin.random.Random.Default.nextBoolean()) {
                this.view.getBinding().animShadow.playAnimation();
            }

            this.view.getAnimationHandler().postDelayed((Runnable) (new CompanionAnimationTask(this.view, 1)), 3000L);
        } else {
            if (kotlin.random.Random.Default.nextBoolean() && !this.view.getSpeakStarted()) {
                this.view.getBinding().animSmile.setAnimation(this.view.getSmileAnimationPath());
                this.view.getBinding().animSmile.playAnimation();
            }

            this.view.getAnimationHandler().postDelayed((Runnable) (new CompanionAnimationTask(this.view, 0)), 8000L);
        }
    }
}
