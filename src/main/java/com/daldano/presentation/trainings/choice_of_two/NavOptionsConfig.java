/*
 * Builds the navigation options for leaving the choice-of-two screen. The back stack is popped up
 * to choiceOfTwoFragment, with PopUpToConfig making that pop inclusive, and transitions use
 * AnimConfig's fades. ChoiceOfTwoFragment.navigateToFragment passes INSTANCE to navOptions.
 */
package com.daldano.presentation.trainings.choice_of_two;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.engbright.R;

public final class NavOptionsConfig extends Lambda implements Function1 {
    public static final NavOptionsConfig INSTANCE = new NavOptionsConfig();

    public NavOptionsConfig() {
        super(1);
    }

    public final void configureOptions(NavOptionsBuilder navOptionsBuilder) {
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
        // Because PopUpToConfig makes the pop inclusive, choiceOfTwoFragment itself leaves the
        // back stack, so Back from the new screen goes past the training.
        navOptionsBuilder.popUpTo(R.id.choiceOfTwoFragment, PopUpToConfig.INSTANCE);
        navOptionsBuilder.anim(AnimConfig.INSTANCE);
    }

    @Override
    public Object invoke(Object obj) {
        configureOptions((NavOptionsBuilder) obj);
        return Unit.INSTANCE;
    }
}
