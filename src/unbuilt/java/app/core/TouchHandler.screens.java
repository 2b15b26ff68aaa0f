// The screens' lambdas of the R8-merged class TouchHandler (AI-dialog input, notification settings,
// words-in-sentences answer dialog): they go back into TouchHandler.onTouch when those screens come in.
// Kept here unchanged, out of the build.
package app.core;

import android.os.Build;
import com.airbnb.lottie.LottieAnimationView;
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;

class TouchHandlerScreenParts {
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                // The touch is consumed (true) while input is disabled, which blocks the field;
                // when input is enabled it passes through.
                return !((AiDialogInputView)target).isInputEnabled;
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
