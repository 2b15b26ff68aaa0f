/*
 * Wraps a ChoiceOfThreePresenter as a one-argument function, so the adapter can report events
 * without depending on the presenter type. Each invoke casts its argument to a ChoiceOfThreeEvent
 * and passes it to the bound presenter's onEvent.
 */
package com.daldano.presentation.trainings.choice_of_three;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import x.ChoiceOfThreePresenter;

public final class EventDispatcher extends FunctionReferenceImpl implements Function1 {
    public EventDispatcher(Object obj) {
        super(1, obj, ChoiceOfThreePresenter.class, "onEvent", "onEvent(Lcom/daldano/presentation/trainings/choice_of_three/ChoiceOfThreePresenter$ChoiceOfThreeEvent;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        dispatch((ChoiceOfThreePresenter.ChoiceOfThreeEvent) obj);
        return Unit.INSTANCE;
    }

    public final void dispatch(ChoiceOfThreePresenter.ChoiceOfThreeEvent event) {
        // A null event throws here before it reaches the presenter, and an argument of another
        // type fails earlier, at the cast in invoke.
        Intrinsics.checkNotNullParameter(event, "p0");
        ((ChoiceOfThreePresenter) receiver).onEvent(event);
    }
}
