/*
 * Handler callback that drives a snackbar through MessageBus state. Message 0 shows it: the view
 * is attached to its container once, with a swipe behavior when the layout params are
 * CoordinatorLayoutParams, and the show runs now or is flagged pending until layout. Message 1
 * hides it: it dismisses at once if spoken-feedback accessibility applies or the view is not
 * visible, and otherwise fades it (animation mode 1) or slides it down. It returns true for these
 * two message types and false for any other.
 */
package app.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;

public final class SnackbarAnimationHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        int messageType = message.what;

        if (messageType == 0) {
            MessageBus snackbarManager = (MessageBus) message.obj;
            SnackbarView snackbarView = snackbarManager.snackbarView;

            // Setup runs only while the view has no parent, so a view that is already attached
            // skips straight to showing.
            if (snackbarView.getParent() == null) {
                ViewGroup.LayoutParams layoutParams = snackbarView.getLayoutParams();
                if (layoutParams instanceof CoordinatorLayoutParams) {
                    CoordinatorLayoutParams params = (CoordinatorLayoutParams) layoutParams;
                    BaseTransientBottomBar$Behavior swipeBehavior = new BaseTransientBottomBar$Behavior();
                    MultiModeDelegate delegate = swipeBehavior.y;
                    delegate.getClass();
                    // The manager's payload is copied into the new behavior's delegate before the
                    // behavior is installed.
                    delegate.payload = snackbarManager.payload;
                    swipeBehavior.e = new DateConverter(11, snackbarManager);
                    CoordinatorBehavior existingBehavior = params.behavior;
                    // A previous behavior is told it has been detached before the new one replaces
                    // it.
                    if (existingBehavior != swipeBehavior) {
                        if (existingBehavior != null) {
                            existingBehavior.onDetachedFromLayoutParams();
                        }
                        params.behavior = swipeBehavior;
                        params.hasBehavior = true;
                    }

                    // Gravity.BOTTOM (80) marks the bottom edge as the edge for the view to dodge.
                    params.dodgeEdges = Gravity.BOTTOM;
                }
                ViewGroup container = snackbarManager.container;
                // isAttaching is true only for the duration of the addView call.
                snackbarView.isAttaching = true;
                container.addView(snackbarView);
                snackbarView.isAttaching = false;
                snackbarManager.prepareView();
                // The view stays invisible after preparation until the show step makes it visible.
                snackbarView.setVisibility(View.INVISIBLE);
            }

            // An already laid-out view is shown at once. Otherwise only pendingShow is set here.
            if (snackbarView.isLaidOut()) {
                snackbarManager.onShown();
            } else {
                snackbarManager.pendingShow = true;
            }
            return true;

        } else if (messageType == 1) {
            MessageBus manager = (MessageBus) message.obj;
            // arg1 is handed to the animation listener unchanged.
            int duration = message.arg1;
            SnackbarView view = manager.snackbarView;
            AccessibilityManager accessibility = manager.accessibilityManager;

            if (accessibility != null) {
                List<AccessibilityServiceInfo> activeServices = accessibility.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
                // A null list, or at least one enabled spoken-feedback service, skips the
                // animation and dismisses the snackbar immediately.
                boolean isIgnored = activeServices == null || !activeServices.isEmpty();

                if (isIgnored) {
                    manager.dismissInternal();
                    return true;
                }
            }

            // A view that is not fully visible is dismissed without any animation.
            if (view.getVisibility() != View.VISIBLE) {
                manager.dismissInternal();
                return true;
            }

            if (view.getAnimationMode() == 1) {
                // Animation mode 1 fades a value from 1 to 0 using the exit interpolator and exit
                // duration.
                ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
                animator.setInterpolator(manager.exitInterpolator);
                animator.addUpdateListener(new SnackbarUpdateListener(manager, 0));

                animator.setDuration(manager.exitDuration);
                animator.addListener(new SnackbarAnimationListener(manager, duration, 0));
                animator.start();
            } else {
                ValueAnimator animator = new ValueAnimator();

                View snackbarChild = manager.snackbarView;
                int snackbarHeight = snackbarChild.getHeight();
                ViewGroup.LayoutParams params = snackbarChild.getLayoutParams();
                int bottomMargin = 0;
                // The bottom margin counts only when the params are MarginLayoutParams, and is 0
                // otherwise.
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    bottomMargin = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                }
                // Example: a height of 48 plus a margin of 16 makes the slide animate from 0 to
                // 64.
                int travelDistance = snackbarHeight + bottomMargin;
                animator.setIntValues(0, travelDistance);

                animator.setInterpolator(manager.enterInterpolator);
                animator.setDuration(manager.enterDuration);
                animator.addListener(new SnackbarAnimationListener(manager, duration, 2));
                animator.addUpdateListener(new SnackbarUpdateListener(manager, 3));
                animator.start();
            }
            return true;

        } else return false;
    }
}
