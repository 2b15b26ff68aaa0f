/*
 * popUpTo options used with the slide transition to the progress screen. Marking the pop inclusive
 * also removes the target destination itself, here the current training screen, from the back
 * stack.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.PopUpToOptions;

public final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();
    public PopUpToInclusive() {
        super(1);
    }

    @Override
    public Object invoke(Object p0) {
        invoke((PopUpToOptions) p0);
        return Unit.INSTANCE;
    }

    public final void invoke(PopUpToOptions p0) {
        Intrinsics.checkNotNullParameter(p0, "$this$popUpTo");
        p0.setInclusive(true);
    }
}
