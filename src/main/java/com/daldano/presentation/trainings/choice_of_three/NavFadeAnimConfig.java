package com.daldano.presentation.trainings.choice_of_three;

import androidx.navigation.AnimBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Fade transition used for every non-progress destination.
 */
public final class NavFadeAnimConfig extends Lambda implements Function1 {
    public static final NavFadeAnimConfig INSTANCE = new NavFadeAnimConfig();

    public NavFadeAnimConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((AnimBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(AnimBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$anim");
        // Framework fade animations are used for enter and exit. No pop animations are set,
        // so popping uses the navigation defaults.
        builder.setEnter(android.R.anim.fade_in);
        builder.setExit(android.R.anim.fade_out);
    }
}
