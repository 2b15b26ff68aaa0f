/*
 * Ties a menu to the alert dialog that shows it. An item click runs the action of the matching
 * adapter item. Menu and Back presses are tracked, so releasing one closes the menu and dismisses
 * the dialog. Dismissing the dialog tells adapterHolder to close the menu, and closing this menu
 * dismisses the dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class DialogMenuListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, Listener {
    public SubMenuBuilder menuPresenter;
    public AlertDialog2 dialog;
    public MenuListPresenter adapterHolder;

    /**
     * Dismisses only when every menu is closing or the closed menu is this one, so closing an
     * unrelated submenu leaves the dialog open.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean closeAll) {
        if (closeAll || menuBuilder == this.menuPresenter) {
            BaseDialog baseDialog = this.dialog;
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
        }
    }

    /**
     * The adapter is created on the first click and cached on adapterHolder, so later clicks reuse
     * it; i is the clicked position.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MenuBuilder menuPresenter2 = this.menuPresenter;
        MenuListPresenter adapterHolder = this.adapterHolder;
        MenuAdapter adapter = adapterHolder.adapter;
        if (adapter == null) {
            adapter = new MenuAdapter(adapterHolder);
            adapterHolder.adapter = adapter;
        }
        menuPresenter2.performItemAction(adapter.getItem(i), null, 0);
    }

    /**
     * Passes closeAll as true, so the menu closes completely whichever way the dialog was
     * dismissed.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        adapterHolder.onCloseMenu(menuPresenter, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        MenuBuilder menuPresenter2 = this.menuPresenter;
        // 82 is KEYCODE_MENU and 4 is KEYCODE_BACK.
        if (i == 82 || i == 4) {
            // On the first ACTION_DOWN (action 0, with no repeats), the press is tracked through
            // the decor view and consumed, so the later release can be matched to it.
            if (keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        android.view.KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                        if (keyDispatcherState != null) {
                            keyDispatcherState.startTracking(keyEvent, this);
                            return true;
                        }
                    }
                }
            } else if (keyEvent.getAction() == 1 && !keyEvent.isCanceled()) {
                Window window2 = this.dialog.getWindow();
                if (window2 != null) {
                    View decorView2 = window2.getDecorView();
                    if (decorView2 != null) {
                        android.view.KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                        if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(keyEvent)) {
                            menuPresenter2.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Every other key, and any Menu or Back press that could not be tracked, is tried as a
        // menu shortcut.
        return menuPresenter2.performShortcut(i, keyEvent, 0);
    }

    /**
     * Always returns false, so it claims no submenu opening.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        return false;
    }
}
