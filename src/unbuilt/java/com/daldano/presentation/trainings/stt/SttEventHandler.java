/*
 * Wraps an SttPresenter as a one-argument callable: invoke casts its argument to
 * SttPresenter.SttEvent and forwards it to the presenter's onEvent, returning n43.a. An argument
 * of any other type fails with a ClassCastException.
 */
package com.daldano.presentation.trainings.stt;

import x.SttPresenter;
import x.co0;
import x.ep0;
import x.n43;
import x.ry0;

public final class SttEventHandler extends ep0 implements co0 {
    public SttEventHandler(Object receiver) {
        super(1, receiver, SttPresenter.class, "onEvent", "onEvent(Lcom/daldano/presentation/trainings/stt/SttPresenter$SttEvent;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        onSttEvent((SttPresenter.SttEvent) obj);
        return n43.a;
    }

    public final void onSttEvent(SttPresenter.SttEvent event) {
        ry0.f(event, "p0");
        ((SttPresenter) this.n).onEvent(event);
    }
}
