/*
 * Slide transition used for the progress screen. Going forward, the new screen slides in from the
 * right and the old one slides out to the left; popping back reverses both directions through the
 * pop enter and pop exit animations.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.AnimationOptions;

public final class SlideAnimations extends Lambda implements Function1 {
    public static final SlideAnimations INSTANCE = new SlideAnimations();
    public SlideAnimations() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        invoke((AnimationOptions) p0);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimationOptions p0) {
        Intrinsics.checkNotNullParameter(p0, "$this$anim");
        p0.setEnterAnim(com.engbright.R.anim.slide_in_right);
        p0.setExitAnim(com.engbright.R.anim.slide_out_left);
        p0.setPopExitAnim(com.engbright.R.anim.slide_out_right);
        p0.setPopEnterAnim(com.engbright.R.anim.slide_in_left);
    }
}
