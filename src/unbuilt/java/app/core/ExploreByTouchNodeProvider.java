/*
 * Accessibility node provider that answers queries and actions for virtual views by delegating to
 * a TouchExplorationHelper host. Node lookups copy the host's node info. onCommand routes by
 * virtual id and action: the host id goes to the real view, focus actions update the host's
 * focused-id fields, redraw the view and send events, and all other actions go to
 * performVirtualAction. Integer.MIN_VALUE marks that no view holds a focus.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class ExploreByTouchNodeProvider extends AppServiceHub {
    public final TouchExplorationHelper host;

    public ExploreByTouchNodeProvider(TouchExplorationHelper touchExplorationHelper) {
        super(1);
        this.host = touchExplorationHelper;
    }

    public final NodeInfoCompat getSlotAt(int i) {
        // AccessibilityNodeInfo.obtain(info) returns a new copy, so callers can change or recycle
        // it without affecting the host's node.
        return new NodeInfoCompat(AccessibilityNodeInfo.obtain(this.host.getVirtualNode(i).info));
    }

    public final NodeInfoCompat getAltSlot(int i) {
        TouchExplorationHelper touchExplorationHelper = this.host;
        // 2 is AccessibilityNodeInfo.FOCUS_ACCESSIBILITY. Any other focus type reads the
        // keyboard-focused id instead.
        int i2 = i == 2 ? touchExplorationHelper.accessibilityFocusedId : touchExplorationHelper.keyboardFocusedId;
        // No view holds that focus, so the result is null.
        if (i2 == Integer.MIN_VALUE) {
            return null;
        }
        return getSlotAt(i2);
    }

    public final boolean onCommand(int i, int i2, Bundle bundle) {
        TouchExplorationHelper touchExplorationHelper = this.host;
        View view = touchExplorationHelper.view;
        // -1 is AccessibilityNodeProvider.HOST_VIEW_ID, so the action runs on the real view rather
        // than a virtual one.
        if (i == -1) {
            WeakHashMap weakHashMap = ViewCompatHolder.tagMap;
            return view.performAccessibilityAction(i2, bundle);
        } else if (i2 != 1) {
            if (i2 == 2) {
                return touchExplorationHelper.clearKeyboardFocus(i);
            }
            if (i2 == 64) {
                AccessibilityManager accessibilityManager = touchExplorationHelper.accessibilityManager;
                // Accessibility focus (action 64) is granted only while both accessibility and
                // touch exploration are on. Requesting it for the id that already has it returns
                // false.
                if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled()) {
                    return false;
                }
                int i3 = touchExplorationHelper.accessibilityFocusedId;
                if (i3 == i) {
                    return false;
                }
                // The previous holder loses focus first: its id is cleared, the view is redrawn,
                // and a focus-cleared event (65536) is sent. Only then does the new id get focus
                // and a focused event (32768). For example, moving from id 3 to id 5 sends cleared
                // for 3, then focused for 5.
                if (i3 != Integer.MIN_VALUE) {
                    touchExplorationHelper.accessibilityFocusedId = Integer.MIN_VALUE;
                    view.invalidate();
                    touchExplorationHelper.sendEventForVirtualView(i3, 65536);
                }
                touchExplorationHelper.accessibilityFocusedId = i;
                view.invalidate();
                touchExplorationHelper.sendEventForVirtualView(i, 32768);
                return true;
            } else if (i2 != 128) {
                return touchExplorationHelper.performVirtualAction(i, i2, bundle);
            } else {
                // Action 128 clears accessibility focus and succeeds only for the id that
                // currently holds it.
                if (touchExplorationHelper.accessibilityFocusedId != i) {
                    return false;
                }
                touchExplorationHelper.accessibilityFocusedId = Integer.MIN_VALUE;
                view.invalidate();
                touchExplorationHelper.sendEventForVirtualView(i, 65536);
                return true;
            }
        } else {
            // Action 1 (ACTION_FOCUS) requests keyboard focus for the virtual view.
            return touchExplorationHelper.requestKeyboardFocus(i);
        }
    }
}
