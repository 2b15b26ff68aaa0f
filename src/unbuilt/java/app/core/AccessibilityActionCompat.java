/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an int id, an optional
 * validator and an optional view class. The static block creates one wrapper per standard action
 * when the class loads and keeps nine of them in constants. A wrapper either adopts a platform
 * action object or, when given null, builds a new AccessibilityAction from its id and label.
 * Equality and hashing look only at the wrapped action, while toString names it through
 * ActionNames by id.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Helper for accessing AccessibilityAction.
 */
public final class AccessibilityActionCompat {

    /**
     * Each constant holds the wrapper made for it in the static block; for example, ACTION_CLICK
     * wraps id 16.
     */
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SET_PROGRESS;

    /**
     * Typed Object but cast to AccessibilityAction by getId2 and toString; never null once
     * constructed, because a null argument is replaced.
     */
    public final Object action;
    /**
     * The id as passed in; toString looks names up by it, while getId2 reads the wrapped action
     * instead.
     */
    public final int id;
    /**
     * Class given alongside the action, for example ExpandAction for ids 256 and 512; null for
     * most entries.
     */
    public final Class viewClass;
    /**
     * Optional validator; every wrapper made in the static block passes null.
     */
    public final ActionValidator validator;

    static {
        // Actions without a field are created but not kept.
        new AccessibilityActionCompat(1, (String) null);
        new AccessibilityActionCompat(2, (String) null);
        new AccessibilityActionCompat(4, (String) null);
        new AccessibilityActionCompat(8, (String) null);
        // Label-built ids here are powers of two from 1 to 2097152, so ACTION_CLICK, the fifth, is
        // 16.
        ACTION_CLICK = new AccessibilityActionCompat(16, (String) null);
        new AccessibilityActionCompat(32, (String) null);
        new AccessibilityActionCompat(64, (String) null);
        new AccessibilityActionCompat(128, (String) null);
        // Passing a class leaves the label null, so the new platform action has no label.
        new AccessibilityActionCompat(256, ExpandAction.class);
        new AccessibilityActionCompat(512, ExpandAction.class);
        new AccessibilityActionCompat(1024, ScrollAction.class);
        new AccessibilityActionCompat(2048, ScrollAction.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096, (String) null);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192, (String) null);
        new AccessibilityActionCompat(16384, (String) null);
        new AccessibilityActionCompat(32768, (String) null);
        new AccessibilityActionCompat(65536, (String) null);
        new AccessibilityActionCompat(131072, WindowAction.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144, (String) null);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288, (String) null);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576, (String) null);
        new AccessibilityActionCompat(2097152, TextAction.class);
        // From here on the platform's own action object is passed in and kept, and id is the
        // matching android.R.id value.
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null,
                ScrollToPositionAction.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        // ACTION_SET_PROGRESS is the only kept constant that carries a view class, ProgressAction.
        ACTION_SET_PROGRESS = new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, ProgressAction.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(
                AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        // Below API level R the action argument is null, so the constructor falls back to a new
        // AccessibilityAction built from the android.R.id value with a null label.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD
                        : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER
                        : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        // The S_V2, TIRAMISU and UPSIDE_DOWN_CAKE checks below fall back the same way on older
        // devices.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START
                        : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP
                        : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL
                        : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS
                        : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // ScrollInDirectionAction.create() runs only on UPSIDE_DOWN_CAKE or newer.
        new AccessibilityActionCompat(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? ScrollInDirectionAction.create()
                        : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Builds the platform action from id and label, with no validator or view class.
     */
    public AccessibilityActionCompat(int id, String label) {
        this(null, id, label, null, null);
    }

    /**
     * Builds the platform action from id and a null label, keeping viewClass.
     */
    public AccessibilityActionCompat(int id, Class viewClass) {
        this(null, id, null, null, viewClass);
    }

    public AccessibilityActionCompat(Object action, int id, CharSequence label,
                              ActionValidator validator, Class viewClass) {
        // id, validator and viewClass are stored as given, without checks.
        this.id = id;
        this.validator = validator;
        // A supplied action is kept as is, even if its own id differs from id.
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = action;
        }
        this.viewClass = viewClass;
    }

    /**
     * Reads the wrapped action's id, not the id field; the cast throws ClassCastException if
     * action is some other type.
     */
    public final int getId2() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    /**
     * Two wrappers are equal when their wrapped actions are equal; id, validator and viewClass are
     * ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat that = (AccessibilityActionCompat) o;
        // Null actions compare equal to each other, matching hashCode's 0.
        if (this.action == null) {
            if (that.action != null) {
                return false;
            }
        } else if (!this.action.equals(that.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals by hashing only the wrapped action.
        return action != null ? action.hashCode() : 0;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AccessibilityActionCompat: ");
        // Falls back to the label when ActionNames reports ACTION_UNKNOWN and a label exists; for
        // example, an unnamed id with label Share prints AccessibilityActionCompat: Share, and
        // without a label ACTION_UNKNOWN itself is printed.
        String actionName = ActionNames.nameOf(id);
        // nameOf's result is compared with equals, so it must not be null.
        if (actionName.equals("ACTION_UNKNOWN")
                && ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel() != null) {
            actionName = ((AccessibilityNodeInfo.AccessibilityAction) action).getLabel().toString();
        }
        builder.append(actionName);
        return builder.toString();
    }
}
