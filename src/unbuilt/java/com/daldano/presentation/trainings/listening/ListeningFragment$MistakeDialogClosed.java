/*
 * Zero-argument function object bound to a ListeningPresenter; invoking it calls that presenter's
 * onMistakeDialogClosed and returns Unit. ListeningFragment hands one to each MistakeDialog it
 * shows.
 */
package com.daldano.presentation.trainings.listening;

import x.Function0;
import x.FunctionReference;
import x.ListeningPresenter;
import x.Unit;

public final class ListeningFragment$MistakeDialogClosed extends FunctionReference implements Function0 {
    public ListeningFragment$MistakeDialogClosed(Object obj) {
        super(0, obj, ListeningPresenter.class, "onMistakeDialogClosed", "onMistakeDialogClosed()V", 0);
    }

    @Override
    public Object invoke() {
        callReceiver();
        return Unit.INSTANCE;
    }

    public final void callReceiver() {
        ((ListeningPresenter) this.receiver).onMistakeDialogClosed();
    }
}
