/*
 * Shared stateless configurator that sets all four transition animations on an AnimBuilder: slides
 * for the forward enter and exit, and mirrored slides for the pop enter and exit.
 * ListeningFragment.navigateToResult uses it when the next destination is the training progress
 * screen.
 */
package com.daldano.presentation.trainings.listening;

import x.AnimBuilder;
import x.Function1;
import x.Intrinsics;
import x.Lambda;
import x.Unit;

public final class ListeningFragment$NavigateToResultAnim extends Lambda implements Function1 {
    public static final ListeningFragment$NavigateToResultAnim INSTANCE = new ListeningFragment$NavigateToResultAnim();

    public ListeningFragment$NavigateToResultAnim() {
        super(1);
    }

    public final void apply(AnimBuilder animBuilder) {
        Intrinsics.checkNotNullParameter(animBuilder, "$this$anim");
        animBuilder.setEnterAnim(com.engbright.R.anim.slide_in_right);
        animBuilder.setExitAnim(com.engbright.R.anim.slide_out_left);
        animBuilder.setPopEnterAnim(com.engbright.R.anim.slide_out_right);
        animBuilder.setPopExitAnim(com.engbright.R.anim.slide_in_left);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to AnimBuilder before applying, so any other type throws
        // ClassCastException.
        apply((AnimBuilder) obj);
        return Unit.INSTANCE;
    }
}
