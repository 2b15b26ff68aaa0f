/*
 * Stateless configurator that makes a popUpTo inclusive, removing the named destination too.
 * navigateToResult uses it on its path for destinations other than the progress screen.
 */
package com.daldano.presentation.trainings.listening;

import x.Function1;
import x.Intrinsics;
import x.Lambda;
import x.PopUpToBuilder;
import x.Unit;

public final class ListeningFragment$NavigateToStartPopUpTo extends Lambda implements Function1 {
    /**
     * One shared instance suffices because the class holds no state.
     */
    public static final ListeningFragment$NavigateToStartPopUpTo INSTANCE = new ListeningFragment$NavigateToStartPopUpTo();

    public ListeningFragment$NavigateToStartPopUpTo() {
        super(1);
    }

    public final void apply(PopUpToBuilder popUpToBuilder) {
        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.setInclusive(true);
    }

    @Override
    public Object invoke(Object obj) {
        apply((PopUpToBuilder) obj);
        return Unit.INSTANCE;
    }
}
