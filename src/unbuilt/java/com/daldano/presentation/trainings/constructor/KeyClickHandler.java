/*
 * Bound function reference that KeysAdapter calls for each tapped key. It casts the argument to
 * Key and forwards it to the receiver fragment, so taps reach onKeyPressed and its input gate.
 */
package com.daldano.presentation.trainings.constructor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

import x.Key;

public final class KeyClickHandler extends FunctionReference implements Function1 {
    public KeyClickHandler(Object p1) {
        super(1, p1, ConstructorFragment.class, "onKeyClicked", "onKeyClicked(Lcom/daldano/presentation/trainings/common/Key;)V", 0);
    }

    @Override
    public Object invoke(Object p0) {
        onKeyClicked((Key) p0);
        return Unit.INSTANCE;
    }

    public final void onKeyClicked(Key p0) {
        // A null key throws here, before anything reaches the fragment.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ConstructorFragment.onKeyClicked((ConstructorFragment) this.receiver, p0);
    }
}
