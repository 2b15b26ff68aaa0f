/*
 * Connects a menu to a bottom navigation view: it initializes the view from the menu, saves and
 * restores the selected item and the badge states, and refreshes the item views when the menu
 * changes. Expanding, collapsing, action items and submenu selection are not handled; those calls
 * return false or do nothing. The view's presenter has an updateSuspended flag that the view sets
 * around its own updates, so a nested call on that presenter returns early.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;

public final class NavigationMenuPresenter implements MenuPresenterContract {
    public NavigationBarBase menuView;
    /**
     * While this is true, setUpdateSuspended does nothing; the view sets it around menu.update()
     * and around each per-item refresh.
     */
    public boolean updateSuspended;
    public int id;

    @Override // app.core.MenuPresenterContract
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
    }

    @Override // app.core.MenuPresenterContract
    public final boolean flagActionItems() {
        return false;
    }

    @Override // app.core.MenuPresenterContract
    public final int getId() {
        return this.id;
    }

    @Override // app.core.MenuPresenterContract
    public final boolean expandItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override // app.core.MenuPresenterContract
    public final boolean collapseItem(MenuItemImpl menuItemImpl) {
        return false;
    }

    @Override // app.core.MenuPresenterContract
    public final void restoreState(Parcelable parcelable) {
        // Only a NavigationSavedState is restored; any other parcelable, including null, is
        // ignored.
        if (parcelable instanceof NavigationSavedState) {
            BottomNavigationView2 bottomNavigationView2 = this.menuView;
            NavigationSavedState navigationSavedState = (NavigationSavedState) parcelable;
            int selectedItemId = navigationSavedState.selectedItemId;
            int size = bottomNavigationView2.menu.items.size();
            // Selects the menu item whose id matches the saved id; if none matches, the current
            // selection is kept.
            for (int i = 0; i < size; i++) {
                MenuItem item = bottomNavigationView2.menu.getItem(i);
                if (selectedItemId == item.getItemId()) {
                    bottomNavigationView2.selectedItemId = selectedItemId;
                    bottomNavigationView2.selectedPosition = i;
                    bottomNavigationView2.setCheckedItem(item);
                    break;
                }
            }
            Context context = this.menuView.getContext();
            SparseArray sparseParcelableArray = navigationSavedState.badgeStates;
            // Rebuilds a badge from each saved badge state under the same key; a null state gives
            // a null entry instead of a badge.
            SparseArray sparseArray = new SparseArray(sparseParcelableArray.size());
            for (int i = 0; i < sparseParcelableArray.size(); i++) {
                int keyAt = sparseParcelableArray.keyAt(i);
                BadgeSavedState badgeSavedState = (BadgeSavedState) sparseParcelableArray.valueAt(i);
                sparseArray.put(keyAt, badgeSavedState != null ? new BadgeIndicator(context, badgeSavedState) : null);
            }
            BottomNavigationView2 navigationView = this.menuView;
            SparseArray badgeDrawables = navigationView.badgeDrawables;
            for (int i = 0; i < sparseArray.size(); i++) {
                int keyAt = sparseArray.keyAt(i);
                // Badges the view already has for a key are kept, and saved badges are added only
                // for keys the view lacks.
                if (badgeDrawables.indexOfKey(keyAt) < 0) {
                    badgeDrawables.append(keyAt, (BadgeIndicator) sparseArray.get(keyAt));
                }
            }
            NavigationItemView[] menuItemViews = navigationView.menuItemViews;
            if (menuItemViews != null) {
                int length = menuItemViews.length;
                // Attaches each restored badge to the item view whose view id matches its key,
                // skipping other kinds of item view and keys that have no badge.
                for (int i = 0; i < length; i++) {
                    NavigationItemView navigationItemView = menuItemViews[i];
                    if (navigationItemView instanceof NavigationBarItemView) {
                        NavigationBarItemView itemView = (NavigationBarItemView) navigationItemView;
                        BadgeIndicator badge = (BadgeIndicator) badgeDrawables.get(itemView.getId());
                        if (badge != null) {
                            itemView.setBadge(badge);
                        }
                    }
                }
            }
        }
    }

    @Override // app.core.MenuPresenterContract
    public final Parcelable onSaveInstanceState() {
        // Records the selected item id and, for each badge, its saved state under the same key,
        // with null for a key whose badge is null; restoreState reads back both parts.
        NavigationSavedState navigationSavedState = new NavigationSavedState();
        navigationSavedState.selectedItemId = this.menuView.getSelectedItemId();
        SparseArray<BadgeIndicator> badgeDrawables = this.menuView.getBadgeDrawables();
        ParcelableSparseArray2 badgeStates = new ParcelableSparseArray2();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int keyAt = badgeDrawables.keyAt(i);
            BadgeIndicator valueAt = badgeDrawables.valueAt(i);
            badgeStates.put(keyAt, valueAt != null ? valueAt.state.savedState : null);
        }
        navigationSavedState.badgeStates = badgeStates;
        return navigationSavedState;
    }

    @Override // app.core.MenuPresenterContract
    public final void setUpdateSuspended(boolean z) {
        // A true argument rebuilds the whole menu view. False tries an in-place refresh and falls
        // back to a rebuild when the views no longer fit the menu.
        if (!this.updateSuspended) {
            BottomNavigationView2 bottomNavigationView2 = this.menuView;
            if (z) {
                bottomNavigationView2.buildMenuView();
                return;
            }
            NavigationItemsMenu menu = bottomNavigationView2.menu;
            if (menu != null && bottomNavigationView2.menuItemViews != null) {
                // Suspending the view's presenter while the menu updates stops a re-entrant call
                // to this method on that presenter from running.
                bottomNavigationView2.menuPresenter.updateSuspended = true;
                menu.update();
                bottomNavigationView2.menuPresenter.updateSuspended = false;
                if (bottomNavigationView2.menuItemViews != null) {
                    NavigationItemsMenu currentMenu = bottomNavigationView2.menu;
                    // An in-place refresh needs exactly one view per menu item; a count mismatch
                    // goes straight to the rebuild below.
                    if (currentMenu != null && currentMenu.items.size() == bottomNavigationView2.menuItemViews.length) {
                        int i = 0;
                        while (true) {
                            // Reached only after every item has passed the kind checks below; from
                            // here the existing views are reused.
                            if (i >= bottomNavigationView2.menuItemViews.length) {
                                int previousSelectedItemId = bottomNavigationView2.selectedItemId;
                                int size = bottomNavigationView2.menu.items.size();
                                for (int i2 = 0; i2 < size; i2++) {
                                    MenuItem item = bottomNavigationView2.menu.getItem(i2);
                                    // When several items are checked the last one wins, and when
                                    // none is checked the previous selection stays.
                                    if (item.isChecked()) {
                                        bottomNavigationView2.setCheckedItem(item);
                                        bottomNavigationView2.selectedItemId = item.getItemId();
                                        bottomNavigationView2.selectedPosition = i2;
                                    }
                                }
                                // A transition starts only when the selected id actually changed
                                // and a listener is set.
                                if (previousSelectedItemId != bottomNavigationView2.selectedItemId) {
                                    BottomNavigationBarOnItemSelectedListener listener = bottomNavigationView2.onItemSelectedListener;
                                    if (listener != null) {
                                        TransitionUtils.beginDelayedTransition(bottomNavigationView2, listener);
                                    }
                                }
                                int i3 = bottomNavigationView2.labelVisibilityMode;
                                int visibleItemCount = bottomNavigationView2.getCurrentVisibleContentItemCount();
                                // Shifting is decided once for all items. Mode -1 shifts only with
                                // more than three visible items (for example, four). Mode 0 always
                                // shifts, and any other mode never does.
                                boolean z2 = i3 == -1 ? visibleItemCount > 3 : i3 == 0;
                                for (int i4 = 0; i4 < size; i4++) {
                                    // Each item view is refreshed with updates suspended, and the
                                    // flag is cleared before the next item.
                                    bottomNavigationView2.menuPresenter.updateSuspended = true;
                                    bottomNavigationView2.menuItemViews[i4].setExpanded(bottomNavigationView2.expanded);
                                    NavigationItemView navigationItemView = bottomNavigationView2.menuItemViews[i4];
                                    if (navigationItemView instanceof NavigationBarItemView) {
                                        NavigationBarItemView itemView = (NavigationBarItemView) navigationItemView;
                                        itemView.setLabelVisibilityMode(bottomNavigationView2.labelVisibilityMode);
                                        itemView.setItemIconGravity(bottomNavigationView2.itemIconGravity);
                                        itemView.setItemGravity(bottomNavigationView2.itemGravity);
                                        itemView.setShifting(z2);
                                    }
                                    if (bottomNavigationView2.menu.getItem(i4) instanceof MenuItemImpl) {
                                        bottomNavigationView2.menuItemViews[i4].initialize((MenuItemImpl) bottomNavigationView2.menu.getItem(i4));
                                    }
                                    bottomNavigationView2.menuPresenter.updateSuspended = false;
                                }
                                return;
                            }
                            // An item whose kind no longer matches its existing view forces a full rebuild.
                            if (bottomNavigationView2.menu.getItem(i) instanceof SpecialMenuItem
                                    && !(bottomNavigationView2.menuItemViews[i] instanceof SpecialMenuItemView)) {
                                break;
                            }
                            // An item with a submenu needs a SubMenuItemView and a plain item
                            // needs a NavigationBarItemView; special items skip this check.
                            boolean needsSubMenuView = bottomNavigationView2.menu.getItem(i).hasSubMenu()
                                    && !(bottomNavigationView2.menuItemViews[i] instanceof SubMenuItemView);
                            boolean needsItemView = !bottomNavigationView2.menu.getItem(i).hasSubMenu()
                                    && !(bottomNavigationView2.menuItemViews[i] instanceof NavigationBarItemView);
                            if (!(bottomNavigationView2.menu.getItem(i) instanceof SpecialMenuItem)
                                    && (needsSubMenuView || needsItemView)) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                // Reached when the menu and the views differ in count, when an item's view is the
                // wrong kind, or when the views are gone after the update.
                bottomNavigationView2.buildMenuView();
            }
        }
    }

    @Override // app.core.MenuPresenterContract
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
        // Passes the menu to the view's initialize; the context is not used here.
        this.menuView.initialize(menuBuilder);
    }

    @Override // app.core.MenuPresenterContract
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }
}
