/*
 * Static helpers that read and set whether an AbsListView's selected child view is enabled, by
 * calling the list's own methods.
 */
package app.core;

import android.widget.AbsListView;

public abstract class ListViewSelectionHelper {

    public static boolean isSelectedChildViewEnabled(AbsListView view) {
        return view.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView view, boolean enabled) {
        view.setSelectedChildViewEnabled(enabled);
    }
}
