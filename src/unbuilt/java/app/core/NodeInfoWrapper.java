/*
 * Wraps any object behind Unwrappable; unwrap returns exactly the object given to the constructor.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoWrapper implements Unwrappable {
    public final Object info;

    public NodeInfoWrapper(Object obj) {
        this.info = obj;
    }

    public static NodeInfoWrapper obtain(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // selected moves from the first argument to the last, and heading is passed as false.
        return new NodeInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override // app.core.Unwrappable
    public Object unwrap() {
        return this.info;
    }
}
