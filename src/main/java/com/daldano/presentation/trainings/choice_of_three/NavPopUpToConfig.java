/*
 * A navigation pop-up-to option that makes the pop inclusive. navigateAfterFinish uses it when
 * going to the training progress screen, and it does the same as NavExitPopUpToConfig.
 */
package com.daldano.presentation.trainings.choice_of_three;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavPopUpToConfig extends Lambda implements Function1 {
    public static final NavPopUpToConfig INSTANCE = new NavPopUpToConfig();

    public NavPopUpToConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PopUpToBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PopUpToBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        // The target destination is popped too, so it leaves the back stack.
        builder.setInclusive(true);
    }
}
