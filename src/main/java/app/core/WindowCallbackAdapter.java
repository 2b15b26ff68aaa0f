/*
 * Window.Callback that reacts to nothing. Each dispatch method reports the event as not consumed,
 * the menu and panel hooks decline, the factory hooks return null, and the lifecycle and state
 * notifications do nothing. It can be installed where a callback is required but no reaction is
 * wanted.
 */
package app.core;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

public final class WindowCallbackAdapter implements Window.Callback {
    public WindowCallbackAdapter() {
    }

    /**
     * Returning false from every dispatch method tells the caller the event was not consumed here.
     */
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        return false;
    }

    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        return false;
    }

    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return false;
    }

    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        return false;
    }

    public final void onActionModeFinished(ActionMode actionMode) {
    }

    public final void onActionModeStarted(ActionMode actionMode) {
    }

    public final void onAttachedToWindow() {
    }

    public final void onContentChanged() {
    }

    /**
     * A false result here means no panel menu is created, so no panel is shown.
     */
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        return false;
    }

    /**
     * With null, no custom panel view is supplied.
     */
    public final View onCreatePanelView(int i) {
        return null;
    }

    public final void onDetachedFromWindow() {
    }

    public final boolean onMenuItemSelected(int i, MenuItem menuItem) {
        return false;
    }

    public final boolean onMenuOpened(int i, Menu menu) {
        return false;
    }

    public final void onPanelClosed(int i, Menu menu) {
    }

    /**
     * False from onPreparePanel keeps the panel from being displayed.
     */
    public final boolean onPreparePanel(int i, View view, Menu menu) {
        return false;
    }

    /**
     * Both onSearchRequested overloads return false, meaning search was not started.
     */
    public final boolean onSearchRequested() {
        return false;
    }

    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    }

    public final void onWindowFocusChanged(boolean z) {
    }

    /**
     * Both onWindowStartingActionMode overloads return null and start no action mode of their own.
     */
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int i) {
        return null;
    }
}
