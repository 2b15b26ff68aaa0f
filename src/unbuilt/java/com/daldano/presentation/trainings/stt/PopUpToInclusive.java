/*
 * A shared one-argument function object that casts its argument to yu1, calls c(true) on it and
 * returns n43.a; any other argument type fails the cast.
 */
package com.daldano.presentation.trainings.stt;

import x.co0;
import x.j41;
import x.n43;
import x.ry0;
import x.yu1;

public final class PopUpToInclusive extends j41 implements co0 {
    public static final PopUpToInclusive INSTANCE = new PopUpToInclusive();

    public PopUpToInclusive() {
        super(1);
    }

    public final void configurePopUpTo(yu1 popUpToBuilder) {
        ry0.f(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.c(true);
    }

    @Override
    public Object invoke(Object obj) {
        configurePopUpTo((yu1) obj);
        return n43.a;
    }
}
