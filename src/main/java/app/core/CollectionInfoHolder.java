/*
 * Wraps any object; the static factory wraps a non-hierarchical
 * AccessibilityNodeInfo.CollectionInfo obtained from the given row count, column count and
 * selection mode.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoHolder {
    public final Object wrapped;

    public CollectionInfoHolder(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static CollectionInfoHolder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new CollectionInfoHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }
}
