/*
 * Navigation animation options that fade the entering screen in and the leaving screen out.
 * navigateToNextStep uses them for every destination except the progress screen, and pop
 * animations are left unset.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.AnimationOptions;

public final class FadeAnimations  extends Lambda implements Function1 {
    public static final FadeAnimations INSTANCE = new FadeAnimations();
    public FadeAnimations() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        invoke((AnimationOptions) p0);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimationOptions p0) {
        Intrinsics.checkNotNullParameter(p0, "$this$anim");
        p0.setEnterAnim(android.R.anim.fade_in);
        p0.setExitAnim(android.R.anim.fade_out);
    }
}
