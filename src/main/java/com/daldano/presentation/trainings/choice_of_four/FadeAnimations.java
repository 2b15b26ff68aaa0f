/*
 * A shared one-argument lambda that sets a navigation AnimBuilder's enter and exit animations to
 * the platform fade-in and fade-out resources. Its invoke method casts the argument to AnimBuilder
 * and always returns Unit.
 */
package com.daldano.presentation.trainings.choice_of_four;

import androidx.navigation.AnimBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FadeAnimations
extends Lambda
implements Function1 {
    public static final FadeAnimations instance;

    @Override
    public Object invoke(Object object) {
        this.configureFadeAnimations((AnimBuilder)object);
        return Unit.INSTANCE;
    }

    static {
        instance = new FadeAnimations();
    }

    public FadeAnimations() {
        super(1);
    }

    public final void configureFadeAnimations(AnimBuilder builder) {
        builder.setEnter(android.R.anim.fade_in);
        builder.setExit(android.R.anim.fade_out);
    }
}
