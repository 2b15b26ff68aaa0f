/*
 * Runs when an AudioWaveBar collapse animation ends, and restores the tint resource that was read
 * from the attributes if the collapse asked for tinting.
 */
package com.daldano.presentation.trainings.choice_of_three;

import x.Function0;
import x.Lambda;
import x.Unit;

public final class CollapseEndCallback extends Lambda implements Function0 {
    public final boolean colorTint;
    public final AudioWaveBar bar;

    public CollapseEndCallback(boolean z, AudioWaveBar audioWaveBar) {
        super(0);
        this.colorTint = z;
        this.bar = audioWaveBar;
    }

    @Override
    public Object invoke() {
        onAnimationEnd();
        return Unit.INSTANCE;
    }

    public final void onAnimationEnd() {
        if (this.colorTint) {
            AudioWaveBar audioWaveBar = this.bar;
            // Passing the current block flag leaves an already locked bar unchanged.
            audioWaveBar.applyTint(AudioWaveBar.access$getTintColorRes(audioWaveBar),
                    this.bar.getBlockColorChange());
        }
    }
}
