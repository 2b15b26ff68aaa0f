package app.core;

import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * Kind selects which branch runs and fixes the runtime type that target is cast to; a mismatch
     * throws ClassCastException.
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
            case 0:
                // The touch is consumed (true) while input is disabled, which blocks the field;
                // when input is enabled it passes through.
                return !((AiDialogInputView)target).isInputEnabled;
            case 1:
                DropdownTapHelper helper = (DropdownTapHelper)target;
                // Action 1 is ACTION_UP.
                if (event.getAction() == 1) {
                    long uptime = SystemClock.uptimeMillis() - helper.lastTapTime;
                    // A gap over 300 ms, or a negative one, clears the recent-tap flag before
                    // toggling; a quicker repeat keeps it set.
                    if (uptime < 0 || uptime > 300) helper.tappedRecently = false;
                    helper.toggle();
                    helper.tappedRecently = true;
                    helper.lastTapTime = SystemClock.uptimeMillis();
                }
                break;
            case 2:
                TouchEffect[] handlers = (TouchEffect[])target;
                switch (event.getAction()) {
                    // Press and release are forwarded to every handler; an empty array just makes
                    // these loops no-ops.
                    case 0:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onPress(view);
                        break;
                    // Move and unknown actions return false so the view can still handle them.
                    case 2:
                        result = 0 != 0;
                        break;
                    case 1:
                        for(int i = 0, length = handlers.length; i < length; ++i) handlers[i].onRelease(view);
                        // A click fires only if the finger lifts inside the view bounds; cancel
                        // (3) releases without clicking.
                        if (event.getX() >= 0 && event.getX() <= view.getWidth() && event.getY() >= 0 && event.getY() <= view.getHeight()) {
                            view.performClick();
                        }
                        break;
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
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    NotificationSettingsPresenter presenter = (NotificationSettingsPresenter)fragment.getPresenter();
                    HostActivity activity = (HostActivity)fragment.requireActivity();
                    NotificationPermissionChecker checker = presenter.permissionChecker;
                    // The system permission request runs when notifications are off on API 33+, or
                    // whenever the checker says a request is possible; otherwise the settings
                    // dialog is shown.
                    if (!presenter.notificationState.isEnabled() && Build.VERSION.SDK_INT >= 33 || NotificationPermissionChecker.canRequest(checker)) {
                        // The rationale flag is read before the request, because the request
                        // itself can change it.
                        boolean shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                        ScheduledSingle request = checker.request("android.permission.POST_NOTIFICATIONS", activity).subscribeOn(Schedulers.IO);
                        Disposable2 disposable = new ScheduledSingle(request, Schedulers2.getScheduler(), 0).subscribe(new ResultConsumer(presenter, shouldShowRequestPermissionRationale, 7), ErrorConsumers.DEFAULT);
                        // The subscription is added to the presenter's disposables so it is
                        // released together with them.
                        presenter.disposables.add(disposable);
                    } else {
                        NotificationSettingsFragment fr = (NotificationSettingsFragment)presenter.view;
                        if (fr != null) {
                            new PermissionDialog(PermissionDialogType.Notifications)
                                    .show(fr.getChildFragmentManager(), "[PermissionDialog]");
                        }
                        // The flag is set and analytics tracked even when the view is gone and no
                        // dialog appears.
                        presenter.permissionDialogShown = true;
                        presenter.analytics.track(new NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen.Settings, 0));
                    }
                }
                // Every event is consumed on this branch, not only ACTION_UP.
                return true;
            default:
                WordsInSentencesAnswerDialogFragment wise = (WordsInSentencesAnswerDialogFragment)target;
                switch (event.getAction()) {
                    case 0:
                        // On press, the error animation plays once, non-looping.
                        wise.setAnimationLooping(false);
                        wise.setAnimationSpeed(false);
                        LottieAnimationView el = wise.getBinding().animationView;
                        var lc = wise.errorAnimation;
                        // This call throws NullPointerException early if the error animation has
                        // not loaded yet.
                        lc.getClass();
                        el.setComposition(lc);
                        wise.getBinding().animationView.g();
                        break;
                    case 1:
                        // On release, playback is cancelled and then restarted with speed flag
                        // true.
                        LottieAnimationView anv = wise.getBinding().animationView;
                        anv.B = false;
                        anv.x_3.j();
                        wise.setAnimationLooping(false);
                        wise.setAnimationSpeed(true);
                        wise.getBinding().animationView.g();
                        break;
                }
                break;
        }
        return false;
    }
}
