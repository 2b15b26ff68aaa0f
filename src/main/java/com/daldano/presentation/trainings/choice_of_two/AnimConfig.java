/*
 * Configures a navigation animation builder so the entering screen fades in and the leaving screen
 * fades out, using the platform's stock fade animations. NavOptionsConfig passes the shared
 * INSTANCE to anim as a Kotlin Function1.
 */
package com.daldano.presentation.trainings.choice_of_two;

import androidx.navigation.AnimBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimConfig extends Lambda implements Function1 {
    public static final AnimConfig INSTANCE = new AnimConfig();

    public AnimConfig() {
        super(1);
    }

    public final void configureAnim(AnimBuilder animBuilder) {
        Intrinsics.checkNotNullParameter(animBuilder, "$this$anim");
        animBuilder.setEnter(android.R.anim.fade_in);
        animBuilder.setExit(android.R.anim.fade_out);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic argument is cast, so anything other than an AnimBuilder throws
        // ClassCastException; the Unit return satisfies Function1.
        configureAnim((AnimBuilder) obj);
        return Unit.INSTANCE;
    }
}
