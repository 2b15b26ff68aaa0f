/*
 * Layout helpers: a shared zero-margin params object and a recursive check for a running layout
 * change anywhere in a view tree.
 */
package app.core;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtils {

    /**
     * Width and height of -1 are MATCH_PARENT, and the one instance is shared by every user, so
     * callers must not change it.
     */
    public static final ViewGroup.MarginLayoutParams zeroMarginParams = new ViewGroup.MarginLayoutParams(-1, -1);

    static {
        zeroMarginParams.setMargins(0, 0, 0, 0);
    }

    public static boolean isLayoutChanging(View view) {
        // The check is depth-first and returns true as soon as this group or any descendant has a
        // LayoutTransition reporting a layout change; a plain View is false.
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
        if (layoutTransition != null && layoutTransition.isChangingLayout()) {
            return true;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isLayoutChanging(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

}
