/*
 * Accessibility delegate for a RecyclerView that adds the layout manager's handling to the default
 * behaviour. Events, node info and actions each go through the base delegate first and then to the
 * RecyclerView's layout manager. All three skip the layout manager when the RecyclerView's Q()
 * returns true or when it has no layout manager. Items get their own ItemDelegate, created around
 * this delegate.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public ItemDelegate accessibilityDelegate;
    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Reuse an item delegate that is already set, otherwise create one.
        ItemDelegate existing = this.accessibilityDelegate;
        if (existing != null) {
            this.accessibilityDelegate = existing;
        } else {
            this.accessibilityDelegate = new ItemDelegate(this);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View v, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(v, event);
        // Only events whose host is a RecyclerView are forwarded, after the base class has filled
        // the event.
        if ((v instanceof RecyclerView) && !this.recyclerView.Q()) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, CompatNodeInfo info) {
        // The default delegate first writes into the wrapped AccessibilityNodeInfo, then the
        // layout manager adds to the same info through the compat wrapper, using the i and x0
        // fields of its own recyclerView.
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        if (!this.recyclerView.Q() && this.recyclerView.getLayoutManager() != null) {
            RecyclerLayoutManager lm = this.recyclerView.getLayoutManager();
            RecyclerView recyclerView = lm.recyclerView;
            lm.onInitializeAccessibilityNodeInfo(recyclerView.i, recyclerView.x0, info);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // An action the base delegate handles is not passed on. Otherwise the layout manager's
        // result is returned, or false when the layout manager is skipped.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (this.recyclerView.Q() || this.recyclerView.getLayoutManager() == null) {
            return false;
        }
        RecyclerLayoutManager lm = this.recyclerView.getLayoutManager();
        RecyclerView recyclerView = lm.recyclerView;
        return lm.performAccessibilityAction(recyclerView.i, recyclerView.x0, action, args);
    }
}
