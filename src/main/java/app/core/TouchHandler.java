/*
 * A single touch listener whose behavior is chosen by kind. Kind 2 forwards presses and releases
 * to an array of TouchEffect handlers and clicks the view when the finger lifts inside it. Kind 3
 * handles a finger lift on the notification settings screen: it either requests the notification
 * permission asynchronously or shows a permission dialog and logs an analytics event. Any other
 * kind leaves the event unconsumed.
 */
package app.core;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;


public final class TouchHandler implements View.OnTouchListener {
    /**
     * kind selects the branch in onTouch, and target must have the matching type: a TouchEffect
     * array for 2, or a NotificationSettingsFragment for 3.
     */
    public final int kind;
    public final Object target;

    public TouchHandler(int k, Object object) {
        this.kind = k;
        this.target = object;
    }

    public boolean onTouch(View view, MotionEvent event) {
        boolean result = true;
        switch (kind) {
            case 2:
                TouchEffect[] handlers = (TouchEffect[])target;
                switch (event.getAction()) {
                    // ACTION_DOWN notifies every handler of the press and consumes the event.
                    case 0:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onPress(view);
                        break;
                    // ACTION_MOVE is not consumed.
                    case 2:
                        result = 0 != 0;
                        break;
                    case 1:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onRelease(view);
                        // Clicks only when the lift point is inside the view's bounds. For
                        // example, a lift at x = -5 releases the handlers without a click.
                        if (event.getX() >= 0 && event.getX() <= view.getWidth() && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                            view.performClick();
                        }
                        break;
                    // ACTION_CANCEL releases the handlers but never clicks.
                    case 3:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onRelease(view);
                        break;
                    default:
                        result = 0 != 0;
                        break;
                }
                return result;
            case 3:
                NotificationSettingsFragment fragment = (NotificationSettingsFragment)target;
                // Only a finger lift acts here, but the event is consumed for every action.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    NotificationSettingsPresenter presenter = (NotificationSettingsPresenter)fragment.getPresenter();
                    FragmentActivity activity = fragment.requireActivity();
                    NotificationPermissionChecker checker = presenter.permissionChecker;
                    // Because && binds tighter than ||, this reads as (notifications off and API
                    // 33 or higher) or canRequest. Either one leads to a permission request.
                    if (!presenter.notificationState.isNotificationsEnabled() && Build.VERSION.SDK_INT >= 33 || NotificationPermissionChecker.canRequest(checker)) {
                        // The rationale flag is read before the request starts, so the result
                        // callback sees the state from before any system prompt.
                        boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                        // The request is subscribed on the IO scheduler, and its result is
                        // observed on the main thread in the next line.
                        Single<Boolean> request = checker.request("android.permission.POST_NOTIFICATIONS", activity).subscribeOn(Schedulers.io());
                        Disposable disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> presenter.onPermissionResult(granted, shouldShowRequestPermissionRationale), Throwable::printStackTrace);
                        // The subscription is stored with the presenter so it can be disposed with
                        // the presenter's other subscriptions.
                        presenter.disposables.add(disposable);
                    } else {
                        // The dialog is shown only if the presenter still has a view, but the flag
                        // and the analytics event are recorded in either case.
                        NotificationSettingsFragment fr = (NotificationSettingsFragment)presenter.view;
                        if (fr != null) {
                            new PermissionDialog(PermissionDialogType.Notifications)
                                    .show(fr.getChildFragmentManager(), "[PermissionDialog]");
                        }
                        presenter.permissionDialogShown = true;
                        presenter.analytics.log(new NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen.Settings, 0));
                    }
                }
                return true;
        }
        return false;
    }
}
