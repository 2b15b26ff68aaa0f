/*
 * Forwards all three arguments unchanged to PopupWindow.getMaxAvailableHeight and returns the
 * height it reports.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View anchorView, int yOffset, boolean ignoreBottomDecorations) {
        return popupWindow.getMaxAvailableHeight(anchorView, yOffset, ignoreBottomDecorations);
    }
}
