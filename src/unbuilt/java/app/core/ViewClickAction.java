/*
 * Click callback that forwards a fixed choice to the holder's onChoice callback. Mode 0 sends
 * SECONDARY, and every other mode sends PRIMARY. It returns Unit in both cases.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickAction implements Function1 {
    public final ClickHandlerHolder handler;
    public final int mode;

    public ViewClickAction(ClickHandlerHolder holder, int i) {
        this.mode = i;
        this.handler = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        ClickHandlerHolder holder = this.handler;
        // The clicked view is cast but not used further; a non-View argument throws
        // ClassCastException.
        View it = (View) obj;
        switch (i) {
            case 0:
                ((ChoiceCallback) holder.onChoice).invoke(ClickChoice.SECONDARY);
                return Unit.INSTANCE;
            default:
                ((ChoiceCallback) holder.onChoice).invoke(ClickChoice.PRIMARY);
                return Unit.INSTANCE;
        }
    }
}
