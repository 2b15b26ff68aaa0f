/*
 * Contract for a presenter that shows a menu. It is initialised for a MenuBuilder, updates its
 * menu view, handles item expand and collapse and submenu selection, reports closing, and saves
 * and restores its state as a Parcelable.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {

    boolean collapseItem(MenuItemImpl menuItemImpl);

    boolean expandItem(MenuItemImpl menuItemImpl);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, MenuBuilder menuBuilder);

    void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusClosing);

    void onRestoreInstanceState(Parcelable parcelable);

    Parcelable onSaveInstanceState();

    boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder);

    void setCallback(MenuCallback callback);

    void updateMenuView(boolean cleared);
}
