/*
 * A shared one-argument lambda that gives a navigation AnimBuilder four slide resources through
 * its e, f, g and h setters, in this order: slide in right, slide out left, slide out right, slide
 * in left. The fragment applies it only when navigating to the training progress screen.
 */
package com.daldano.presentation.trainings.choice_of_four;

import androidx.navigation.AnimBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SlideAnimations
extends Lambda
implements Function1 {
    public static final SlideAnimations instance;

    @Override
    public Object invoke(Object object) {
        this.configureSlideAnimations((AnimBuilder)object);
        return Unit.INSTANCE;
    }

    static {
        instance = new SlideAnimations();
    }

    public SlideAnimations() {
        super(1);
    }

    public final void configureSlideAnimations(AnimBuilder builder) {
        builder.e(com.engbright.R.anim.slide_in_right);
        builder.f(com.engbright.R.anim.slide_out_left);
        builder.g(com.engbright.R.anim.slide_out_right);
        builder.h(com.engbright.R.anim.slide_in_left);
    }
}
