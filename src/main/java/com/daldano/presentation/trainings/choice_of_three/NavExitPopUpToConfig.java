/*
 * A navigation pop-up-to option that makes the pop inclusive. navigateAfterFinish uses it for
 * every destination other than the training progress screen.
 */
package com.daldano.presentation.trainings.choice_of_three;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavExitPopUpToConfig extends Lambda implements Function1 {
    public static final NavExitPopUpToConfig INSTANCE = new NavExitPopUpToConfig();

    public NavExitPopUpToConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PopUpToBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PopUpToBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        // Inclusive means the destination passed to popUpTo is removed as well, so back from the
        // new screen does not return to it.
        builder.setInclusive(true);
    }
}
