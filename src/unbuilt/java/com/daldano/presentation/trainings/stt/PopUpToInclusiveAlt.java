/*
 * Does the same work as PopUpToInclusive through its own singleton INSTANCE: invoke casts its
 * argument to yu1, calls c(true) on it and returns n43.a.
 */
package com.daldano.presentation.trainings.stt;

import x.co0;
import x.j41;
import x.n43;
import x.ry0;
import x.yu1;

public final class PopUpToInclusiveAlt extends j41 implements co0 {
    public static final PopUpToInclusiveAlt INSTANCE = new PopUpToInclusiveAlt();

    public PopUpToInclusiveAlt() {
        super(1);
    }

    public final void configurePopUpToInclusive(yu1 popUpToBuilder) {
        ry0.f(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.c(true);
    }

    @Override
    public Object invoke(Object obj) {
        configurePopUpToInclusive((yu1) obj);
        return n43.a;
    }
}
