/*
 * A function reference bound to a ChoiceOfFourPresenter receiver: invoking it calls that
 * presenter's onMistakeDialogClosed and returns Unit. The fragment passes one to the mistake
 * dialog as its close callback. The receiver must be a ChoiceOfFourPresenter, or the cast fails.
 */
package com.daldano.presentation.trainings.choice_of_four;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

import x.ChoiceOfFourPresenter;

public final class MistakeDialogCloseHandler
extends FunctionReferenceImpl
implements Function0 {
    @Override
    public Object invoke() {
        this.notifyMistakeDialogClosed();
        return Unit.INSTANCE;
    }

    public MistakeDialogCloseHandler(Object presenter) {
        super(0, presenter, ChoiceOfFourPresenter.class, "onMistakeDialogClosed", "onMistakeDialogClosed()V", 0);
    }

    public final void notifyMistakeDialogClosed() {
        ChoiceOfFourPresenter presenter = (ChoiceOfFourPresenter)this.receiver;
        presenter.onMistakeDialogClosed();
    }
}
