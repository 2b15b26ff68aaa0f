/*
 * Drop-down list for menu items that reports hover changes and handles arrow keys for submenus. On
 * hover it maps the pointer to an adapter position, skipping any header rows. It then tells the
 * hover listener when the old item is left and a new one is entered. The open-submenu and
 * close-submenu keys are chosen once in the constructor from the layout direction.
 */
package app.core;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

public final class MenuListView extends DropDownListBase {
    public MenuHoverListener hoverListener;
    public MenuItemImpl hoveredItem;
    public final int closeSubmenuKeyCode;
    public final int submenuKeyCode;

    public MenuListView(boolean flag, Context context) {
        super(flag, context);
        int i;
        int i2;
        // Layout direction 1 is right-to-left. There the left arrow (key code 21) opens a submenu
        // and the right arrow (22) closes it; in left-to-right layouts the roles are reversed.
        if (1 == context.getResources().getConfiguration().getLayoutDirection()) {
            i = 21;
            i2 = 22;
        } else {
            i = 22;
            i2 = 21;
        }
        this.submenuKeyCode = i;
        this.closeSubmenuKeyCode = i2;
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        MenuListAdapter menuAdapter;
        MenuItemImpl menuItemImpl;
        // Without a hover listener, the event goes straight to the superclass.
        if (this.hoverListener != null) {
            ListAdapter adapterCheck = getAdapter();
            int headersCount = 0;
            // When headers wrap the menu adapter, positions shift by the header count; for
            // example, with 1 header, list position 3 is adapter item 2.
            if (adapterCheck instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapterCheck;
                headersCount = headerViewListAdapter.getHeadersCount();
                menuAdapter = (MenuListAdapter) headerViewListAdapter.getWrappedAdapter();
            } else {
                menuAdapter = (MenuListAdapter) adapterCheck;
            }
            int pointPosition;
            int position;
            // Action 10 is hover exit. A hover exit, a point over no row, a header row, or a
            // position past the adapter's end all count as hovering no item.
            if (motionEvent.getAction() == 10 || (pointPosition = pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY())) == -1 || (position = pointPosition - headersCount) < 0 || position >= menuAdapter.getCount()) {
                menuItemImpl = null;
            } else {
                menuItemImpl = menuAdapter.getItem(position);
            }
            MenuItemImpl previousItem = this.hoveredItem;
            // The listener is called only when the hovered item changes: exit for the old item
            // first, then enter for the new one, with the field updated in between.
            if (previousItem != menuItemImpl) {
                MenuBuilder menuBuilder = menuAdapter.adapterMenu;
                if (previousItem != null) {
                    this.hoverListener.onItemHoverExit(menuBuilder, previousItem);
                }
                this.hoveredItem = menuItemImpl;
                if (menuItemImpl != null) {
                    this.hoverListener.onItemHoverEnter(menuBuilder, menuItemImpl);
                }
            }
        }
        return super.onHoverEvent(motionEvent);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        ListMenuItemView listMenuItemView = (ListMenuItemView) getSelectedView();
        // The open key is consumed whenever an item is selected, even if the item is disabled or
        // has no submenu.
        if (listMenuItemView != null && i == this.submenuKeyCode) {
            if (listMenuItemView.isEnabled() && listMenuItemView.getItemData().hasSubMenu()) {
                performItemClick(listMenuItemView, getSelectedItemPosition(), getSelectedItemId());
            }
            return true;
        }
        if (listMenuItemView != null && i == this.closeSubmenuKeyCode) {
            // The close key clears the selection, closes the adapter's menu with false, and also
            // consumes the key.
            setSelection(-1);
            ListAdapter adapterCheck = getAdapter();
            MenuListAdapter menuAdapter = adapterCheck instanceof HeaderViewListAdapter ? (MenuListAdapter) ((HeaderViewListAdapter) adapterCheck).getWrappedAdapter() : (MenuListAdapter) adapterCheck;
            menuAdapter.adapterMenu.close(false);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    public void setHoverListener(MenuHoverListener menuHoverListener) {
        this.hoverListener = menuHoverListener;
    }
}
