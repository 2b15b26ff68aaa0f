/*
 * Accessibility delegate that adds one labelled click action to a view's node info.
 */
package app.core;

import android.content.Context;
import android.view.View;

public abstract class AccessibilityActionDelegate extends AccessibilityDelegateBase {
    public final AccessibilityActionEntry action;

    public AccessibilityActionDelegate(Context context, int labelResId) {
        // 16 is the id of the click action.
        this.action = new AccessibilityActionEntry(16, context.getString(labelResId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, CompatNodeInfo info) {
        // The original delegate fills the node info first; adding the action afterwards keeps what
        // it set.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        info.addAction(this.action);
    }
}
