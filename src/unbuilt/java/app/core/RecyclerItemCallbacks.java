/*
 * Gives a base for per-item RecyclerView callbacks in which the lifecycle, attach and
 * accessibility hooks do nothing by default and the focus and selection checks answer false. Four
 * methods, canPerformItemAction, getItemDescription, getItemTitle and performItemAction, throw
 * IllegalStateException until a subclass overrides them.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemCallbacks {
    public void attachToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Unlike the hooks, this method and the two text getters and performItemAction throw, so a
     * caller reaching a base version gets an exception rather than a false or empty answer.
     */
    public boolean canPerformItemAction(int action) {
        throw new IllegalStateException("Not implemented.");
    }

    public void clearItems() {
    }

    public String getItemDescription() {
        throw new IllegalStateException("Not implemented.");
    }

    public CharSequence getItemTitle() {
        throw new IllegalStateException("Not implemented.");
    }

    /**
     * Answering false for any position lets subclasses that ignore focus and selection leave these
     * two alone.
     */
    public boolean isItemFocusable(int position) {
        return false;
    }

    public boolean isItemSelectable(int position) {
        return false;
    }

    public void onDestroy() {
    }

    public void onInitializeChildInfo(View child, CompatNodeInfo nodeInfo) {
    }

    public void onInitializeItemInfo(CompatNodeInfo nodeInfo) {
    }

    public void onInitializeNodeInfo(AccessibilityNodeInfo nodeInfo) {
    }

    public void onItemAttached(ItemHolder itemInfo) {
    }

    public void onItemDetached(ItemHolder itemInfo) {
    }

    public void onPopulateEvent(AccessibilityEvent event) {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean performItemAction(int action, Bundle extras) {
        throw new IllegalStateException("Not implemented.");
    }
}
