/*
 * Passes action-provider visibility changes on to the menu of the item in holder by marking the
 * menu's items changed and notifying it. Nothing happens while holder is null.
 */
package app.core;

import android.view.ActionProvider;

public final class ActionProviderListener implements ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    public MultiModeDelegate holder;

    public ActionProviderListener(MenuItemWrapper wrapper, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        MultiModeDelegate holder = this.holder;
        if (holder != null) {
            // The holder's target must be a MenuItemImpl, or this cast throws.
            NestedMenuBuilder menu = ((MenuItemImpl) holder.target).menu;
            menu.itemsChanged = true;
            menu.onItemsChanged(true);
        }
    }
}
