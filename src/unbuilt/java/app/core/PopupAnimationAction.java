/*
 * Reacts to the action mode view's fade animations, with kind fixing what target holds. Kinds 0
 * and 1 reach a CompatDelegate through a callback wrapper or directly, and any other kind reaches
 * one through a DelegateRunnable's target. Kinds 0 and 1 show the view on start and leave it fully
 * opaque on end, while the other kind acts only at the end. Each end path detaches the listener
 * and clears the delegate's fadeAnimation, marking that no fade is in progress.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class PopupAnimationAction extends ClassResolver {
    public final int kind;
    public final Object target;

    public PopupAnimationAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                ActionModeCallbackWrapper wrapper = (ActionModeCallbackWrapper) this.target;
                CompatDelegate delegate = wrapper.delegate;
                delegate.actionModeView.setAlpha(1.0f);
                // The listener is detached before fadeAnimation is cleared, since after clearing
                // there is no way to reach that animation.
                wrapper.delegate.fadeAnimation.setListener(null);
                wrapper.delegate.fadeAnimation = null;
                return;
            case 1:
                CompatDelegate compatDelegate = (CompatDelegate) this.target;
                compatDelegate.actionModeView.setAlpha(1.0f);
                compatDelegate.fadeAnimation.setListener(null);
                compatDelegate.fadeAnimation = null;
                return;
            default:
                // Hides the action mode view once its fade-out has finished
                DelegateRunnable runnable = (DelegateRunnable) this.target;
                CompatDelegate hostDelegate = (CompatDelegate) runnable.target;
                // 8 is View.GONE, so the view stops taking layout space rather than only becoming
                // invisible.
                hostDelegate.actionModeView.setVisibility(8);
                PopupWindow popupWindow = hostDelegate.actionModePopup;
                // A popup-hosted action mode is dismissed; otherwise, when the view sits inside a
                // parent View, that parent is asked to reapply window insets.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else if (hostDelegate.actionModeView.getParent() instanceof View) {
                    View view = (View) hostDelegate.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewCompatState.animatorMap;
                    InsetsCompat.requestApplyInsets(view);
                }
                hostDelegate.actionModeView.killMode();
                hostDelegate.fadeAnimation.setListener(null);
                hostDelegate.fadeAnimation = null;
                ViewGroup viewGroup = hostDelegate.subDecor;
                WeakHashMap weakHashMap2 = ViewCompatState.animatorMap;
                // The decor view reapplies insets last, after the mode has been killed and the
                // fade cleared.
                InsetsCompat.requestApplyInsets(viewGroup);
                return;
        }
    }

    @Override
    public void onAnimationStart() {
        switch (this.kind) {
            case 0:
                ((ActionModeCallbackWrapper) this.target).delegate.actionModeView.setVisibility(0);
                return;
            case 1:
                CompatDelegate compatDelegate = (CompatDelegate) this.target;
                compatDelegate.actionModeView.setVisibility(0);
                if (compatDelegate.actionModeView.getParent() instanceof View) {
                    View view = (View) compatDelegate.actionModeView.getParent();
                    WeakHashMap weakHashMap = ViewCompatState.animatorMap;
                    InsetsCompat.requestApplyInsets(view);
                    return;
                }
                return;
            // The DelegateRunnable kind does nothing when its animation starts.
            default:
                return;
        }
    }
}
