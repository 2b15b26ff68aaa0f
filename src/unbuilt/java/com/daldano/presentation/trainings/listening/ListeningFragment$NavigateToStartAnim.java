/*
 * Sets only the enter and exit animations, using the platform fade-in and fade-out, and leaves the
 * pop animations as the builder has them. navigateToResult uses it for destinations other than the
 * progress screen.
 */
package com.daldano.presentation.trainings.listening;

import x.AnimBuilder;
import x.Function1;
import x.Intrinsics;
import x.Lambda;
import x.Unit;

public final class ListeningFragment$NavigateToStartAnim extends Lambda implements Function1 {
    /**
     * One shared instance, since apply keeps no state.
     */
    public static final ListeningFragment$NavigateToStartAnim INSTANCE = new ListeningFragment$NavigateToStartAnim();

    public ListeningFragment$NavigateToStartAnim() {
        super(1);
    }

    public final void apply(AnimBuilder animBuilder) {
        Intrinsics.checkNotNullParameter(animBuilder, "$this$anim");
        animBuilder.setEnterAnim(android.R.anim.fade_in);
        animBuilder.setExitAnim(android.R.anim.fade_out);
    }

    @Override
    public Object invoke(Object obj) {
        apply((AnimBuilder) obj);
        return Unit.INSTANCE;
    }
}
