/*
 * Turns a finger lift into a toggle request. On ACTION_UP it calls the holder's listener with the
 * toggle id and the opposite of its checked state, without changing that state itself. It returns
 * true for every event, so all touches are consumed.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ToggleTouchListener implements View.OnTouchListener {
    public final ToggleState toggleState;
    public final DirectionListenerHolder callback;

    public ToggleTouchListener(ToggleState click, DirectionListenerHolder callback) {
        this.toggleState = click;
        this.callback = callback;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 1) {
            Function2 function2 = (Function2) this.callback.listener;
            ToggleState btn = this.toggleState;
            function2.invoke(btn.id, !btn.checked);
        }
        return true;
    }
}
