/*
 * Stateless configurator that marks a popUpTo as inclusive, so the destination named in popUpTo is
 * removed as well. navigateToResult pairs it with the current destination on its progress-screen
 * path.
 */
package com.daldano.presentation.trainings.listening;

import x.Function1;
import x.Intrinsics;
import x.Lambda;
import x.PopUpToBuilder;
import x.Unit;

public final class ListeningFragment$NavigateToResultPopUpTo extends Lambda implements Function1 {
    /**
     * One shared instance suffices because the class holds no state.
     */
    public static final ListeningFragment$NavigateToResultPopUpTo INSTANCE = new ListeningFragment$NavigateToResultPopUpTo();

    public ListeningFragment$NavigateToResultPopUpTo() {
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
