package app.core;

import com.daldano.common.ui.companion.AiCompanionView;

/**
 * Self-rescheduling companion animation step; mode 0 plays the smile, any other mode plays idle.
 */
public final class CompanionAnimationTask implements Runnable {
    public final int mode;
    public final AiCompanionView view;

    public CompanionAnimationTask(AiCompanionView aiCompanionView, int value) {
        this.mode = value;
        this.view = aiCompanionView;
    }

    @Override
    public void run() {
        // Idle plays on half the runs and repeats every 3 seconds.
        if (this.mode != 0) {
            if (RandomSource.instance.getRandom().nextBoolean()) {
                this.view.binding.idleAnimationView.g();
            }

            this.view.handler.postDelayed((Runnable) (new CompanionAnimationTask(this.view, 1)), 3000L);
        } else {
            // The smile is skipped while speech has started; the check repeats every 8 seconds.
            if (RandomSource.instance.getRandom().nextBoolean() && !this.view.speakStarted) {
                this.view.binding.smileAnimationView.setAnimation(this.view.smileAnimationPath);
                this.view.binding.smileAnimationView.g();
            }

            this.view.handler.postDelayed((Runnable) (new CompanionAnimationTask(this.view, 0)), 8000L);
        }
    }
}
