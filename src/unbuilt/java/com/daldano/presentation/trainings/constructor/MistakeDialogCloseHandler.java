/*
 * No-argument callback bound to a presenter receiver. MistakeDialog calls it when the dialog
 * closes, and it forwards the call to that presenter's onMistakeDialogClosed.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

import x.ConstructorPresenter;

public final class MistakeDialogCloseHandler extends FunctionReference implements Function0 {
    public MistakeDialogCloseHandler(Object p1) {
        super(0, p1, ConstructorPresenter.class, "onMistakeDialogClosed", "onMistakeDialogClosed()V", 0);
    }

    @Override
    public Object invoke() {
        onMistakeDialogClosed();
        return Unit.INSTANCE;
    }

    public final void onMistakeDialogClosed() {
        ((ConstructorPresenter) this.receiver).onMistakeDialogClosed();
    }
}
