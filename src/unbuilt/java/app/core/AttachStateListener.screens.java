// The other owners of the R8-merged listener AttachStateListener (Material and popup internals); the
// built AttachStateListener holds the navigation bar's attach case (type 6). Out of the build.
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.daldano.util.NavigationBarView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

/**
 * One listener serving several owners. type selects both the behaviour and the class target is
 * cast to in each callback.
 */
public final class AttachStateListener
implements View.OnAttachStateChangeListener {
    /**
     * Set at construction and never changed; both callbacks switch on it, so one instance always
     * acts for the same owner.
     */
    public final int type;
    /**
     * Cast per type: a CascadingPopup for 0, an EndIconLayout for 1, a View for 2, the two scroll
     * behaviours for 3 and 4, a DetachCallback array for 5, and a StandardPopup for any type
     * without a case of its own.
     */
    public final Object target;

    /**
     * Type and target are stored unchecked, so a mismatched pair fails only when a callback casts
     * target.
     */
    public AttachStateListener(int n, Object object) {
        this.type = n;
        this.target = object;
    }

    private void ignoreAttached(View view) {
    }

    private void ignoreDetached(View view) {
    }

    private void ignoreLayout(View view) {
    }

    private void ignoreInsets(View view) {
    }


    private void ignoreWindow(View view) {
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Only types 1 and 2 act on attach; all other types return without casting target.
        switch (type) {
            case 0:
                break;
            case 1: {
                EndIconLayout endIconLayout = (EndIconLayout) target;
                AccessibilityManager accessibilityManager =
                    endIconLayout.accessibilityManager;
                // The listener is registered only when it and the manager exist and the layout is
                // still attached.
                if (endIconLayout.touchExplorationListener != null && accessibilityManager != null && endIconLayout.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(
                        endIconLayout.touchExplorationListener);
                }
                break;
            }
            case 2: {
                // target may be a different view from the one reporting the attach; insets are
                // requested for target.
                View targetView = (View) target;
                // Removes itself first, so insets are requested on the first attach only.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewCompatStore.weakViews;
                ViewInsetsCompat.requestApplyInsets(targetView);
                return;
            }
            // These types act only on detach.
            case 5:
            case 3:
            case 4:
                return;
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (type) {
            case 0: {
                // Type 0 takes a CascadingPopup's global layout listener off the view tree when
                // the anchor view detaches.
                CascadingPopup popup =
                    (CascadingPopup)
                            target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    // A dead observer cannot remove listeners, so the view's current observer is
                    // fetched and kept.
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    // The listener removed is popup.layoutListener, so it must be the same object
                    // that was added to the observer.
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                // Removes itself, so cleanup runs on the first detach only.
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            case 1: {
                // Detach mirrors the attach case for type 1 but does not check isAttachedToWindow;
                // a missing listener or manager ends the callback early.
                EndIconLayout endIconLayout = (EndIconLayout) target;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener =
                    endIconLayout.touchExplorationListener;
                if (touchExplorationStateChangeListener == null) {
                    return;
                }
                AccessibilityManager accessibilityManager =
                    endIconLayout.accessibilityManager;
                if (accessibilityManager == null) {
                    return;
                }
                accessibilityManager.removeTouchExplorationStateChangeListener(
                    touchExplorationStateChangeListener);
                return;
            }
            case 2:
                return;
            case 3: {
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior =
                        (HideBottomViewOnScrollBehavior) target;
                // Type 3 unregisters the HideBottomViewOnScrollBehavior's touch exploration
                // listener held in x_3, with w as its manager.
                ExplorationListener listener = hideBottomViewOnScrollBehavior.x_3;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = hideBottomViewOnScrollBehavior.w;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        // The field is cleared only after removal. With no manager, the listener
                        // reference is left in place.
                        hideBottomViewOnScrollBehavior.x_3 = null;
                    }
                }
                return;
            }
            case 4: {
                // Type 4 does the same for HideViewOnScrollBehavior, with i as the listener and e
                // as the manager.
                HideViewOnScrollBehavior hideViewOnScrollBehavior =
                    (HideViewOnScrollBehavior)
                            target;
                ExplorationListener listener = hideViewOnScrollBehavior.i;
                if (listener != null) {
                    AccessibilityManager accessibilityManager = hideViewOnScrollBehavior.e;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(listener);
                        hideViewOnScrollBehavior.i = null;
                    }
                }
                return;
            }
            case 5:
                // Type 5 holds an array of callbacks, each told of the detach in array order.
                for (DetachCallback callback : (DetachCallback[]) target) {
                    callback.onDetached(view);
                }
                return;
            case 6:
                return;
            // Any unlisted type treats target as a StandardPopup and cleans up the same way as
            // type 0.
            default: {
                // Unlike type 0, this covers every unlisted type, so a new type given no case of
                // its own lands here and must pass a StandardPopup.
                StandardPopup popup =
                    (StandardPopup)
                            target;
                ViewTreeObserver viewTreeObserver = popup.treeObserver;
                if (viewTreeObserver != null) {
                    if (!viewTreeObserver.isAlive()) {
                        popup.treeObserver = view.getViewTreeObserver();
                    }
                    popup.treeObserver.removeGlobalOnLayoutListener(popup.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
