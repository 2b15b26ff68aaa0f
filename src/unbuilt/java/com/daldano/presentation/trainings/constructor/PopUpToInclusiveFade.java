/*
 * Same inclusive popUpTo setting as PopUpToInclusive, paired with the fade transition for
 * destinations other than the progress screen, so the training screen leaves the back stack either
 * way.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x.PopUpToOptions;

public final class PopUpToInclusiveFade extends Lambda implements Function1 {
    public static final PopUpToInclusiveFade INSTANCE = new PopUpToInclusiveFade();
    public PopUpToInclusiveFade() {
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
