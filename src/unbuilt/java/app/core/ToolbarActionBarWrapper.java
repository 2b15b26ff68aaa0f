/*
 * An action bar backed by a Toolbar. A ToolbarDecor wrapper keeps the toolbar together with its
 * title, titleSet flag, display-option bits and navigation icons, and most methods read or change
 * that wrapper. The constructor links the window callback and a menu item click listener, and sets
 * the initial title unless one is already marked as set. Menu callbacks are installed lazily by
 * ensureMenu, which performShortcut calls first. showOverflowMenu re-posts updateTitleRunnable for
 * the next animation frame, and dismissPopupMenus removes any pending run of it.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

/** ActionBar implementation for toolbar. */
public final class ToolbarActionBarWrapper extends ActionBarBase {

    public final ToolbarDecor toolbarView;

    public final Window.Callback windowCallback;

    public boolean overflowShown;

    public boolean menuPrepared;

    public final ActionDispatcher2 menuDecor;

    public final ArrayList menuCallbacks;

    public final SwitchingRunnable updateTitleRunnable;

    public boolean windowFocused;

    public ToolbarActionBarWrapper(Toolbar toolbar, CharSequence title, WindowCallbackWrapper windowCallback) {
        menuCallbacks = new ArrayList();
        updateTitleRunnable = new SwitchingRunnable(15, this);

        final ActionHandler4 toolbarListener = new ActionHandler4(17, this);
        final Toolbar toolbar2 = toolbar;
        toolbarView = new ToolbarDecor(toolbar2, false);
        this.windowCallback = Objects.requireNonNull(windowCallback);
        final ToolbarDecor wrapper = toolbarView;
        wrapper.windowCallback = windowCallback;
        toolbar.setOnMenuItemClickListener(toolbarListener);

        // The constructor skips the title when the wrapper already has one marked as set.
        if (!wrapper.titleSet) {
            {
                wrapper.title = title;
                // Bit 8 of displayOptions decides whether the title is pushed to the toolbar; the
                // wrapper stores the title either way.
                if ((wrapper.displayOptions & 8) != 0) {
                    toolbar.setTitle(title);
                    if (wrapper.titleSet) {
                        // The accessibility pane title is updated only while titleSet is true.
                        ViewAccessibility.setPaneTitle(toolbar2.getRootView(), title);
                    }
                }
            }
        }

        menuDecor = new ActionDispatcher2(15, this);
    }

    /**
     * This method and the two no-op overrides below do nothing for a toolbar-backed bar.
     */
    @Override
    public final void setTitleVisible(boolean showTitle) {}

    @Override
    public final void onRefresh() {}

    @Override
    public final void setUpVisible(boolean showUp) {}

    @Override
    public final void setDisplayOptions(int options) {
        toolbarView.setDisplayOptions(
                options);
    }

    @Override
    public final void setDisplayHomeAsUp(boolean showHomeAsUp) {
        // Only bit 4 changes. For example, options 10 with showHomeAsUp true give 4 | (10 & ~4) =
        // 14, options 10 with false stay 10, and options 14 with false give 10.
        int flags = showHomeAsUp ? 4 : 0;
        final ToolbarDecor wrapper = toolbarView;
        wrapper.setDisplayOptions((flags & 4) | (wrapper.displayOptions & (~4)));
    }

    @Override
    public final void setLogoDrawable(Drawable navIcon) {
        ToolbarDecor wrapper = toolbarView;
        wrapper.navIcon = navIcon;
        int test = wrapper.displayOptions;
        Toolbar toolbar3 = wrapper.toolbar;
        // Bit 4 decides the navigation icon. When it is cleared the icon is removed; when it is
        // set the given icon is shown, or the wrapper's default icon if the given one is null.
        if ((test & 4) == 0) {
            toolbar3.setNavigationIcon(null);
        } else {
            toolbar3.setNavigationIcon(
                    navIcon == null ? wrapper.defaultNavIcon : navIcon);
        }
    }

    @Override
    public final void setTitleText(CharSequence title) {
        final ToolbarDecor wrapper = toolbarView;
        // Once setWindowTitle has marked titleSet, calls here are ignored. setWindowTitle itself
        // always applies its title.
        if (!wrapper.titleSet) {
            final Toolbar toolbar3 = wrapper.toolbar;
            {
                wrapper.title = title;
                if ((wrapper.displayOptions & 8) != 0) {
                    toolbar3.setTitle(title);
                    if (wrapper.titleSet) {
                        ViewAccessibility.setPaneTitle(toolbar3.getRootView(), title);
                    }
                }
            }
        }
    }

    @Override
    public final void setWindowTitle(CharSequence title) {
        final ToolbarDecor wrapper = toolbarView;
        {
            // Setting titleSet before the title is applied means the pane-title branch below runs
            // whenever bit 8 is on.
            wrapper.titleSet = true;
            final Toolbar toolbar3 = wrapper.toolbar;
            {
                wrapper.title = title;
                if ((wrapper.displayOptions & 8) != 0) {
                    toolbar3.setTitle(title);
                    if (wrapper.titleSet) {
                        ViewAccessibility.setPaneTitle(toolbar3.getRootView(), title);
                    }
                }
            }
        }
    }

    @Override
    public final Context getThemedContext() {
        return toolbarView.toolbar.getContext();
    }

    @Override
    public final void setWindowFocus(boolean hasFocus) {
        // Only a real change of focus is recorded, and when no menu callbacks are registered the
        // method returns right there.
        if (hasFocus != windowFocused) {
            windowFocused = hasFocus;
            final ArrayList menuCallBacks = menuCallbacks;
            if (menuCallBacks.size() <= 0) {
                return;
            }
            menuCallBacks.get(0).getClass();
            CastErrors.fail();
        }
    }

    @Override
    public final int getDisplayOptions() {
        return toolbarView.displayOptions;
    }

    @Override
    public final boolean collapseExpandedActionView() {
        final Toolbar toolbar3 = toolbarView.toolbar;
        // An action view counts as expanded only when the presenter exists and holds an expanded
        // item. That item is collapsed and true is returned; otherwise the result is false.
        final ExpandedItemPresenter expanded = toolbar3.f0;
        if ((expanded != null) && (expanded.expandedItem != null)) {
            final MenuItemImpl curr = expanded == null ? null : expanded.expandedItem;
            if (curr != null) {
                curr.collapseActionView();
            }
            return true;
        }
        return false;
    }

    public final Menu ensureMenu() {
        // The callbacks are wired only on the first call, and menuPrepared stops later calls from
        // creating new ones. The toolbar gets the same pair, and so does its menu view if one
        // exists at that point.
        if (!menuPrepared) {
            final SwitchingObserver actionMenuPresenterCallback =
                    new SwitchingObserver(14, this);
            final CallbackDispatcher menuBuilderCallback =
                    new CallbackDispatcher(25, this);
            final Toolbar toolbar3 = toolbarView.toolbar;
            toolbar3.g0 = actionMenuPresenterCallback;
            toolbar3.h0 = menuBuilderCallback;
            final ActionMenuView menuView = toolbar3.d;
            {
                if (menuView != null) {
                    menuView.K = actionMenuPresenterCallback;
                    menuView.L = menuBuilderCallback;
                }
            }
            menuPrepared = true;
        }
        return toolbarView.toolbar.getMenu();
    }

    @Override
    public final boolean performShortcut(int forwardKeyCode, KeyEvent event) {
        final Menu menu = ensureMenu();
        if (menu != null) {
            // Qwerty mode is enabled for any keyboard type on the event's device other than
            // NUMERIC, and it is set before the shortcut lookup.
            final KeyCharacterMap kmap = KeyCharacterMap.load(event.getDeviceId());
            menu.setQwertyMode(kmap.getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(forwardKeyCode, event, 0);
        }
        return false;
    }

    @Override
    public final boolean handleMenuKey(KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP, so the overflow menu is hidden on key release. The event
        // is reported as handled either way.
        if (event.getAction() == 1) {
            hideOverflowMenu();
        }
        return true;
    }

    @Override
    public final boolean showOverflowMenu() {
        final ToolbarDecor wrapper3 = toolbarView;

        final Toolbar toolbar3 = wrapper3.toolbar;
        {
            final Runnable callback =
                    updateTitleRunnable;
            // Removing the runnable before posting it leaves at most one pending run, however
            // often this is called.
            toolbar3.removeCallbacks(callback);

            final Toolbar toolbar31 = wrapper3.toolbar;
            {
                final Runnable callback2 =
                        updateTitleRunnable;
                final WeakHashMap viewMap = ViewAccessibility.viewMap;
                toolbar31.postOnAnimation(callback2);
            }
        }
        return true;
    }

    @Override
    public final boolean hideOverflowMenu() {
        return toolbarView.toolbar.u();
    }

    @Override
    public final boolean isOverflowMenuShowing() {
        final ActionMenuView menuView = toolbarView.toolbar.d;
        // The menu view and its J field are checked for null first, so a toolbar without a menu
        // view reports false.
        return (menuView != null) && (menuView.J != null) && (menuView.J.isOverflowShowing());
    }

    @Override
    public final void dismissPopupMenus() {
        final Toolbar toolbar3 = toolbarView.toolbar;
        {
            final Runnable callback =
                    updateTitleRunnable;
            // This cancels any run posted by showOverflowMenu and does nothing else.
            toolbar3.removeCallbacks(callback);
        }
    }
}
