/*
 * Wraps an SttPresenter as a no-argument callable: invoke forwards to the presenter's
 * onMistakeDialogClosed and returns n43.a. onMistakeClosed casts the inherited field n to
 * SttPresenter, so that field must hold one.
 */
package com.daldano.presentation.trainings.stt;

import x.SttPresenter;
import x.ao0;
import x.ep0;
import x.n43;

public final class MistakeDialogCloseHandler extends ep0 implements ao0 {
    public MistakeDialogCloseHandler(Object receiver) {
        super(0, receiver, SttPresenter.class, "onMistakeDialogClosed", "onMistakeDialogClosed()V", 0);
    }

    @Override
    public Object invoke() {
        onMistakeClosed();
        return n43.a;
    }

    public final void onMistakeClosed() {
        ((SttPresenter) this.n).onMistakeDialogClosed();
    }
}
