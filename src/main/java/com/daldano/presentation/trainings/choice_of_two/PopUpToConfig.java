/*
 * Sets a pop-up-to builder to inclusive, so the destination named in popUpTo is removed from the
 * back stack as well as the entries above it. NavOptionsConfig passes INSTANCE when popping up to
 * choiceOfTwoFragment.
 */
package com.daldano.presentation.trainings.choice_of_two;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToConfig extends Lambda implements Function1 {
    public static final PopUpToConfig INSTANCE = new PopUpToConfig();

    public PopUpToConfig() {
        super(1);
    }

    public final void configurePopUp(PopUpToBuilder popUpToBuilder) {
        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.setInclusive(true);
    }

    @Override
    public Object invoke(Object obj) {
        configurePopUp((PopUpToBuilder) obj);
        return Unit.INSTANCE;
    }
}
