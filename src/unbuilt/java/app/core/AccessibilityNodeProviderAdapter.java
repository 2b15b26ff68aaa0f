/*
 * Answers accessibility queries for virtual views by delegating to an AppServiceHub. Node creation
 * reads the hub's slot for the view id, focus lookup reads its alternate slot, and actions go to
 * onCommand. Text search returns null, and no extra data is added.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
  public final AppServiceHub provider;

  public AccessibilityNodeProviderAdapter(AppServiceHub appServiceHub) {
    this.provider = appServiceHub;
  }

  @Override
  public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
  }

  @Override
  public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
    NodeInfoWrapper slotAt = this.provider.getSlotAt(virtualViewId);
    // An empty slot yields null, meaning no node exists for that virtual view id.
    if (slotAt == null) {
      return null;
    }
    return slotAt.info;
  }

  @Override
  public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
    return null;
  }

  @Override
  public final AccessibilityNodeInfo findFocus(int focus) {
    // The argument is the focus type, not a view id, and it is passed unchanged as the hub's
    // lookup key.
    NodeInfoWrapper altSlot = this.provider.getAltSlot(focus);
    if (altSlot == null) {
      return null;
    }
    return altSlot.info;
  }

  @Override
  public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
    // The returned boolean reports whether the hub handled the action.
    return this.provider.onCommand(virtualViewId, action, bundle);
  }
}
