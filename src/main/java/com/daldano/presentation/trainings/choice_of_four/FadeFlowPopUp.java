/*
 * A shared one-argument lambda that marks a navigation pop-up-to step as inclusive, so the named
 * destination is removed from the back stack as well. It is used by the fragment's fade-transition
 * navigation options.
 */
package com.daldano.presentation.trainings.choice_of_four;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FadeFlowPopUp
extends Lambda
implements Function1 {
    public static final FadeFlowPopUp instance;

    @Override
    public Object invoke(Object object) {
        this.configurePopUp((PopUpToBuilder)object);
        return Unit.INSTANCE;
    }

    static {
        instance = new FadeFlowPopUp();
    }

    public FadeFlowPopUp() {
        super(1);
    }

    public final void configurePopUp(PopUpToBuilder builder) {
        builder.setInclusive(true);
    }
}
