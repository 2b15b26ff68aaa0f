/*
 * Static helpers that set a PopupWindow's enter or exit transition. Each forwards straight to the
 * matching PopupWindow setter, which the platform provides from API 23.
 */
package app.core;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupWindowTransitions {
    public static void applyEnterTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setEnterTransition(transition);
    }

    public static void applyExitTransition(PopupWindow popupWindow, Transition transition) {
        popupWindow.setExitTransition(transition);
    }
}
