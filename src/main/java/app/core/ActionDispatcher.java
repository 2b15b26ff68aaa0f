/*
 * Routes one callback value to one of several presenter or view actions, chosen by an integer kind
 * fixed at construction. The actions are AI-dialog error handling, hint analytics, checkbox
 * toggling, timed answer choice, feedback sending, promo-code activation and a notification
 * switch. Each instance holds a receiver and a captured argument, and invoke casts both to the
 * types its kind expects before pairing them with the value passed at call time. Branches work
 * through presenter state: view references that may be null, containers that collect Rx
 * subscriptions, and flags such as isAnswerEnabled. Background work runs on the io scheduler, and
 * its results are delivered on the main thread.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.daldano.billing.data.AppAccessState;
import com.daldano.common.ui.checkbox.CheckBoxView;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType;
import com.daldano.presentation.settings.feedback.FeedBackFragment;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * One Function1 that carries a receiver and an argument and runs the branch picked by kind when
 * invoked with a single value (the other kinds wait in ActionDispatcher.screens.java); kind 2 marks
 * an AI dialog message that could not be fetched, kind 3 logs
 * a finished AI dialog's hint count, then runs what follows; kind 9 is
 * the survey checkbox's click (CheckBoxView), kind 15 the feedback's send; a kind
 * with no branch of its own is the thank-you screen's notification switch. Kind 27 is the promo
 * code's activation outcome (SingleActivityPresenter.applyPromocode).
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch that invoke runs; a value matching none of 2, 3, 9, 10, 15 or 27 falls
     * through to the default notification-switch branch.
     */
    public final int kind;
    /**
     * The object each branch acts on, cast on every call to the type its kind expects; a
     * mismatched type fails with ClassCastException at invoke time, not at construction.
     */
    public final Object receiver;
    /**
     * A value captured when the instance is built and paired in invoke with the call-time value,
     * such as the message id in kind 2 or the promo code in kind 27.
     */
    public final Object argument;

    /**
     * Parameters arrive as receiver, kind, argument, which differs from the field order, so
     * callers must pass the kind second.
     */
    public ActionDispatcher(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Casts receiver, argument and arg for the chosen kind and performs that branch's side
     * effects; every branch returns Unit.INSTANCE, so the result carries no information.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
                case 2: {
                    AiDialogViewModel aiDialogViewModel = (AiDialogViewModel) receiver;
                    String messageId = (String) argument;
                    Throwable error = (Throwable) arg;
                    // Dereferencing the error makes a null arg throw NullPointerException here,
                    // before the training state is read or changed.
                    error.getClass();
                    MutableLiveData<AiDialogTrainingState> stateHolder = aiDialogViewModel.getTrainingState();
                    AiDialogTrainingState state = stateHolder.getValue();
                    // The failed message's id is kept (a retry asks for it again) and nothing is
                    // awaited any more; every other field keeps its old value. When no state has
                    // been set yet, the state stays null.
                    stateHolder.setValue(state != null ? state.copy(state.getConversationId(), state.getScenario(), state.getCompanionName(), state.getCompanionRole(), state.getCompanionAvatar(),
                            state.getTasksTotalCount(), state.getTasksCompletedCount(), state.getTipState(), state.getMessages(), state.getOutcomeMessage(), state.isSendTextMessageError(),
                            state.isSendVoiceMessageError(), false, state.getSpeakingMessageId(), state.getSpeakingLoadingMessageId(), state.getSpeakingLoadingErrorMessageId(), messageId,
                            state.isConversationOver(), state.isLikeRated(), state.getHintsCount(), state.getShowTooltip()) : null);
                    // Reports the failure after the state update, tagged with the current
                    // conversation id, the AiAnswer help action and the CantGetMessage error, and
                    // passes the original throwable along.
                    AiPaywallTracker.reportFailure(aiDialogViewModel.getErrorReporter(), aiDialogViewModel.conversationId(), HelpAction.AiAnswer, AiAnswerError.CantGetMessage, error);
                    return Unit.INSTANCE;
                }
                case 3: {
                    AiPaywallTracker aiAnalytics = (AiPaywallTracker) receiver;
                    Function0 action = (Function0) argument;
                    Integer hintsCount = (Integer) arg;
                    hintsCount.getClass();
                    // Logs a one-entry map keyed "ai_chat_unique" whose value is the hint count,
                    // for example {ai_chat_unique=4}; a null count fails on the preceding
                    // dereference before anything is logged.
                    aiAnalytics.eventLogger.logMap(MapsKt.mapOf(new Pair<>("ai_chat_unique", hintsCount)));
                    // The follow-up action runs only after the event has been handed to the
                    // logger.
                    action.invoke();
                    return Unit.INSTANCE;
                }
                case 9: {
                    CheckBoxBinding checkBoxBinding = (CheckBoxBinding) receiver;
                    CheckBoxView checkBoxView = (CheckBoxView) argument;
                    ((View) arg).getClass();
                    // Toggles by treating only state 0 as unchecked: 0 becomes 1, while 1 or any
                    // other value, say 2, becomes 0.
                    int newState = checkBoxBinding.checkBox.getCheckedState() == 0 ? 1 : 0;
                    checkBoxBinding.checkBox.setCheckedState(newState);
                    Function1 listener = checkBoxView.checkboxListener;
                    if (listener != null) {
                        // The listener is notified after the view already shows the new state and
                        // receives that same value; with no listener set, the click still toggles
                        // the box.
                        listener.invoke(newState);
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    ChoiceOfTwoViewHolder choiceView = (ChoiceOfTwoViewHolder) receiver;
                    ChoiceOfFourAnswerModel answer = (ChoiceOfFourAnswerModel) argument;
                    ((View) arg).getClass();
                    // The presenter supplies the timer, the answer flag, the question state and
                    // the sound player used below.
                    CountdownPresenter presenter = choiceView.getPresenter();
                    long answerId = answer.getId();
                    AudioPlayer soundPlayer = presenter.audioPlayer;
                    // Only the first tap while answers are enabled is handled; clearing the flag
                    // makes later taps do nothing until something sets it again.
                    if (presenter.isAnswerEnabled) {
                        presenter.isAnswerEnabled = false;
                        // Stopping the countdown keeps the timer from running on after the user
                        // has answered; the field is then set to null whether or not a timer
                        // existed.
                        CountDownTimer timer = presenter.countDownTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        presenter.countDownTimer = null;
                        // Positions of the correct answer and of the chosen one, -1 when absent
                        Iterator iterator = presenter.getState().getAnswers().iterator();
                        // Example: answers with ids [5, 8, 3] and a word id of 8 leave
                        // correctIndex at 1, because the loop counts options until it meets the
                        // word's id.
                        int correctIndex = 0;
                        int selectedIndex = -1;
                        while (true) {
                            if (!iterator.hasNext()) {
                                // Running out of options without finding the word's id yields -1.
                                correctIndex = -1;
                                break;
                            }
                            if (((WordItem) iterator.next()).id == presenter.getState().getWord().id) {
                                break;
                            }
                            correctIndex++;
                        }
                        // The same walk finds the tapped option: with ids [5, 8, 3] and answerId
                        // 3, selectedIndex becomes 2.
                        int index = 0;
                        for (WordItem option : presenter.getState().getAnswers()) {
                            if (option.id == answerId) {
                                selectedIndex = index;
                                break;
                            }
                            index++;
                        }
                        // Equal positions mean the tap was right; in the example, 1 versus 2 takes
                        // the wrong-answer path.
                        if (correctIndex == selectedIndex) {
                            // The correct sound plays only when sound is enabled; then the right
                            // option is highlighted and, 200 ms later, a ChoiceOfFourAction of
                            // kind 0 runs on the presenter.
                            if (soundPlayer.isSoundEnabled()) {
                                soundPlayer.playCorrectSound();
                            }
                            ((ChoiceOfTwoViewHolder) presenter.getView()).highlightAnswer(correctIndex);
                            AppUtils.scheduleDelayed(presenter, 200L, new ChoiceOfFourAction(presenter, 0));
                        } else {
                            // On a miss the correct option is still highlighted, so both the right
                            // answer and, in fail colours, the chosen one are marked.
                            if (soundPlayer.isSoundEnabled()) {
                                soundPlayer.playWrongSound();
                            }
                            ((ChoiceOfTwoViewHolder) presenter.getView()).highlightAnswer(correctIndex);
                            TextView view = ((ChoiceOfTwoViewHolder) presenter.getView()).getAnswerButtons().get(selectedIndex);
                            view.getClass();
                            // Inverse text colour on the fail background marks the chosen button;
                            // both colours are resolved from the button's own context at click
                            // time.
                            view.setTextColor(view.getContext().getColor(com.engbright.R.color.text_constant_inverse));
                            view.setBackgroundColor(view.getContext().getColor(com.engbright.R.color.button_test_bg_fail));
                            ((ChoiceOfTwoViewHolder) presenter.getView()).trainingPresenter.reportAnswer(answerId, null);
                            // The answer has already been reported with answerId and null before
                            // the kind-1 action is scheduled 200 ms later; the correct path
                            // reports nothing in this branch.
                            AppUtils.scheduleDelayed(presenter, 200L, new ChoiceOfFourAction(presenter, 1));
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    FeedBackFragment feedBackFragment = (FeedBackFragment) receiver;
                    FeedbackViewBinding feedbackViewBinding = (FeedbackViewBinding) argument;
                    ((View) arg).getClass();
                    FeedBackPresenter feedBackPresenter = feedBackFragment.getPresenter();
                    // The text is read once at click time, so later edits do not change what is
                    // sent.
                    String inputText = feedbackViewBinding.feedbackEditText.getText().toString();
                    feedBackPresenter.getClass();
                    inputText.getClass();
                    // Without a network the device's network settings open and nothing is sent,
                    // whatever the input contains.
                    if (!feedBackPresenter.network.isConnected()) {
                        Fragment fragment = feedBackPresenter.view;
                        if (fragment != null) {
                            Context context = fragment.requireContext();
                            context.getClass();
                            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        }
                    } else if (!StringsKt.isBlank(StringsKt.trim(inputText).toString())) {
                        // Input that is empty or only whitespace, such as "   ", trims to an empty
                        // string, so nothing is sent and the screen stays as it is.
                        RemoteDataSource remoteDataSource = feedBackPresenter.remoteDataSource;
                        // Fetches the country code first and sends the feedback with it only once
                        // that succeeds. Work runs on the io scheduler and completion is observed
                        // on the main thread; success does nothing, and an error only prints its
                        // stack trace.
                        Disposable disposable = remoteDataSource.getCountryCodeFromNetwork().flatMapCompletable(countryCode -> remoteDataSource.sendFeedback(inputText, countryCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, Throwable::printStackTrace);
                        // Keeping the subscription in the presenter's disposables lets it be
                        // disposed together with the presenter's other work.
                        feedBackPresenter.disposables.add(disposable);
                        FeedBackFragment fragment = feedBackPresenter.view;
                        if (fragment != null) {
                            FeedbackViewBinding binding = fragment.getBinding();
                            ViewVisibilityAnimations.hideAnimated(binding.questionTextView);
                            ViewVisibilityAnimations.hideAnimated(binding.questionImageView);
                            ViewVisibilityAnimations.hideAnimated(binding.feedbackTextInputLayout);
                            // The screen switches at once without waiting for the send to finish;
                            // any running animation on the action text is cancelled so the new 200
                            // ms fade to transparent starts from its current alpha.
                            binding.actionTextView.animate().cancel();
                            // When the fade ends, the fragment's showSecondScreen runs through an
                            // ActionInvoker bound to that fragment.
                            binding.actionTextView.animate().alpha(0f).setDuration(200L).withEndAction(() -> new ActionInvoker(0, fragment, FeedBackFragment.class, "showSecondScreen", "showSecondScreen()V", 0, 0).invoke()).start();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 27: {
                    SingleActivityPresenter mainPresenter = (SingleActivityPresenter) receiver;
                    String code = (String) argument;
                    AccessStateChange change = (AccessStateChange) arg;
                    change.getClass();
                    AppAccessState current = change.current;
                    // Only a W2wPaidAccess current state counts as a successful activation; the
                    // branches below are tried in order and the first match wins.
                    boolean granted = current instanceof AppAccessState.W2wPaidAccess;
                    // When the flag read through activationDialogPreference is true,
                    // AlreadyActivated is shown even if paid access existed before, because this
                    // test comes before the double-subscription one.
                    if (granted && (Boolean) mainPresenter.languageLevelSaver.activationDialogPreference.getValue(LanguageLevelSaver.PROPERTIES[0])) {
                        SingleActivity activity = (SingleActivity) mainPresenter.view;
                        if (activity != null) {
                            activity.navigateToW2wActivation(W2wActivationType.AlreadyActivated, ((AppAccessState.W2wPaidAccess) current).getExpiresAt(), code);
                        }
                    } else if (granted && change.previous instanceof AppAccessState.PaidAccess) {
                        // Activation on top of an earlier PaidAccess is shown as
                        // DoubleSubscription, with the new expiry date and the code.
                        SingleActivity activity = (SingleActivity) mainPresenter.view;
                        if (activity != null) {
                            activity.navigateToW2wActivation(W2wActivationType.DoubleSubscription, ((AppAccessState.W2wPaidAccess) current).getExpiresAt(), code);
                        }
                    } else if (granted) {
                        // A plain success shows the Success screen with the expiry date and the
                        // code.
                        SingleActivity activity = (SingleActivity) mainPresenter.view;
                        if (activity != null) {
                            activity.navigateToW2wActivation(W2wActivationType.Success, ((AppAccessState.W2wPaidAccess) current).getExpiresAt(), code);
                        }
                        // The subscription sync runs whether or not a view is attached, and only
                        // in the Success branch.
                        mainPresenter.appAccessRepository.syncSubscription();
                    } else if (change.errorCode != 0) {
                        // Without access, a nonzero error code shows WrongDevice with no expiry
                        // date; a zero code with no access leaves the screen unchanged.
                        SingleActivity activity = (SingleActivity) mainPresenter.view;
                        if (activity != null) {
                            activity.navigateToW2wActivation(W2wActivationType.WrongDevice, null, code);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default: {
                ThankYouForSubscribePresenter thankYouForSubscribePresenter = (ThankYouForSubscribePresenter) receiver;
                final HostActivity hostActivity = (HostActivity) argument;
                final Boolean state = (Boolean) arg;
                state.getClass();
                NotificationSwitchState notificationSwitchState = thankYouForSubscribePresenter.notificationSwitchState;
                NotificationPermissionChecker notificationPermissionChecker = thankYouForSubscribePresenter.permissionChecker;
                EventLogger eventLogger = thankYouForSubscribePresenter.analytics;
                // Only turning the switch on while notifications are off starts the permission
                // flow; switching off, or any value while notifications are already on, goes
                // straight to the next screen.
                if (!notificationSwitchState.isNotificationsEnabled() && state) {
                    // With permission already granted, notifications are enabled,
                    // rescheduleAll(true) is called and the flow moves to the next screen without
                    // any prompt.
                    if (NotificationPermissionChecker.isGranted(notificationPermissionChecker)) {
                        notificationSwitchState.setNotificationsEnabled(true);
                        thankYouForSubscribePresenter.notificationScheduler.rescheduleAll(true);
                        eventLogger.log(new NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen.ThankYouForSubscription, 2));
                        thankYouForSubscribePresenter.openNextScreen();
                    } else {
                        AppEvent.Onboarding.NotificationsAccessScreen notificationsAccessScreen = AppEvent.Onboarding.NotificationsAccessScreen.ThankYouForSubscription;
                        eventLogger.log(new NotificationsAccessEvent(notificationsAccessScreen, 2));
                        // The permission is requested through the checker on API 33 and above, or
                        // when canRequestPermission allows it for the checker's context; otherwise
                        // the app's PermissionDialog is shown instead.
                        if (!notificationSwitchState.isNotificationsEnabled() && (Build.VERSION.SDK_INT >= 33 || NotificationPermissionChecker.canRequestPermission(notificationPermissionChecker.context))) {
                            // The rationale flag is read before the request starts and is passed
                            // unchanged to onPermissionResult along with the grant result.
                            boolean shouldShow = hostActivity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                            Single<Boolean> request = notificationPermissionChecker.request("android.permission.POST_NOTIFICATIONS", hostActivity).subscribeOn(Schedulers.io());
                            // The request is subscribed on the io scheduler and its result is
                            // handled on the main thread; errors only print a stack trace, and the
                            // subscription joins the presenter's disposables.
                            Disposable disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(granted -> thankYouForSubscribePresenter.onPermissionResult(granted, shouldShow), Throwable::printStackTrace);
                            thankYouForSubscribePresenter.disposables.add(disposable);
                        } else {
                            // The flag is set before the dialog is shown and stays set even when
                            // no fragment is attached and nothing appears.
                            thankYouForSubscribePresenter.permissionDialogShown = true;
                            Fragment fragment = thankYouForSubscribePresenter.view;
                            if (fragment != null) {
                                new PermissionDialog(PermissionDialogType.Notifications).show(fragment.getChildFragmentManager(), "[PermissionDialog]");
                            }
                            // This path logs a second event, with 0 in place of the 2 logged just
                            // before.
                            eventLogger.log(new NotificationsAccessEvent(notificationsAccessScreen, 0));
                        }
                    }
                } else {
                    // Logged with the same screen and 2, as on the granted path, before moving on.
                    eventLogger.log(new NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen.ThankYouForSubscription, 2));
                    thankYouForSubscribePresenter.openNextScreen();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
