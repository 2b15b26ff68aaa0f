/*
 * A navigation animation option that navigateAfterFinish uses when going to the training progress
 * screen. It passes the four slide resources, slide in right, slide out left, slide out right and
 * slide in left, to the builder in that order.
 */
package com.daldano.presentation.trainings.choice_of_three;

import androidx.navigation.AnimBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavSlideAnimConfig extends Lambda implements Function1 {
    public static final NavSlideAnimConfig INSTANCE = new NavSlideAnimConfig();

    public NavSlideAnimConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AnimBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimBuilder builder) {
        // The builder must be non-null; a null one throws before any animation is set.
        Intrinsics.checkNotNullParameter(builder, "$this$anim");
        builder.e(com.engbright.R.anim.slide_in_right);
        builder.f(com.engbright.R.anim.slide_out_left);
        builder.g(com.engbright.R.anim.slide_out_right);
        builder.h(com.engbright.R.anim.slide_in_left);
    }
}
