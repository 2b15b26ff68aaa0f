package com.daldano.presentation.onboarding.pages.testing.training;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Consumes back presses without doing anything, so the test cannot be left with the back button.
public final class BackPressIgnorer extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final BackPressIgnorer INSTANCE = new BackPressIgnorer();

    public BackPressIgnorer() {
        super(1);
    }

    /**
     * Deliberately empty: the callback being registered and enabled is what consumes the back
     * press.
     */
    public final void ignore(OnBackPressedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
    }

    @Override
    public Object invoke(Object p1) {
        // Kotlin calls this when a back press arrives; the cast holds because the instance is only
        // passed to addCallback.
        ignore((OnBackPressedCallback) p1);
        return Unit.INSTANCE;
    }
}
