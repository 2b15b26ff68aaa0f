/*
 * Supplies slide animations for the tutorial fragment. Mode 0 slides in from the triple default
 * margin to 0. Any other mode slides out from 0 to the negative of that margin.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.tutorial.tutorial.TutorialFragment;
import com.engbright.R;

import kotlin.jvm.functions.Function0;

public final class TransitionFactory implements Function0 {

    public final int mode;
    public final TutorialFragment fragment;

    public TransitionFactory(TutorialFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Example: with a 48 px margin, the slide in goes from 48 to 0 and the slide out
                // from 0 to -48.
                return new AnimationInterpolator(fragment.getResources().getDimensionPixelSize(R.dimen.defaultMarginTriple), 0.0f, SlideDirection.IN);
            default:
                return new AnimationInterpolator(0.0f, -(float) fragment.getResources().getDimensionPixelSize(R.dimen.defaultMarginTriple), SlideDirection.OUT);
        }
    }
}
