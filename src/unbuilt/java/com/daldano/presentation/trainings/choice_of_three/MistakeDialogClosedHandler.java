/*
 * Wraps a ChoiceOfThreePresenter as a no-argument callback for MistakeDialog. Invoking it calls
 * the bound presenter's onMistakeDialogClosed and returns Unit.
 */
package com.daldano.presentation.trainings.choice_of_three;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import x.ChoiceOfThreePresenter;

public final class MistakeDialogClosedHandler extends FunctionReferenceImpl implements Function0 {
    public MistakeDialogClosedHandler(Object obj) {
        // The object passed in is the receiver that notifyPresenter casts to the presenter.
        super(0, obj, ChoiceOfThreePresenter.class, "onMistakeDialogClosed", "onMistakeDialogClosed()V", 0);
    }

    @Override
    public Object invoke() {
        notifyPresenter();
        return Unit.INSTANCE;
    }

    public final void notifyPresenter() {
        ((ChoiceOfThreePresenter) receiver).onMistakeDialogClosed();
    }
}
