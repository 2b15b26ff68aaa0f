/*
 * Asks the user to allow study reminders during onboarding. onContinue checks the current
 * permission and channel state and then does one of three things: it records notifications as
 * enabled at once, starts a POST_NOTIFICATIONS request through the view model's navigator, or sets
 * isLoading. onResume finishes any pending work flagged by isLoading or isRequested by saving the
 * notification setting, rescheduling through preferences and logging. State observed from
 * NotificationsAccessViewModel reaches updateState, which either advances the shared
 * NewOnboardingViewModel or opens the exact-alarm settings page.
 */
package com.daldano.presentation.new_onboarding.split.split4

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import android.content.Intent
import android.net.Uri
import app.core.FragmentLambdaFunction
import app.core.AppLogger2
import app.core.AppUtils
import app.core.FragmentOnboardingSplitBinding
import app.core.GoalInfo
import app.core.HostActivity
import app.core.NewOnboardingViewModel
import app.core.NotificationPermissionChecker
import app.core.NotificationsAccessEvent
import app.core.NotificationsAccessHandler
import app.core.NotificationsAccessViewModel
import app.core.NotificationsShownEvent
import app.core.OnboardingPage
import app.core.OnboardingSplit4State
import app.core.TypedHolder
import app.core.TransitionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.daldano.domain.analytics.AppEvent.Onboarding.NotificationsAccessScreen
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingSplit4Fragment :
    Hilt_OnboardingSplit4Fragment<FragmentOnboardingSplitBinding, NotificationsAccessViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var textDecorator: TypedHolder

    override val screen = OnboardingScreen.Split4
    private val viewModel: NotificationsAccessViewModel by viewModels()
    private val showMode = TransitionMode.SHOW_AND_STAY
    @Suppress("UNCHECKED_CAST")
    private val title by lazy(FragmentLambdaFunction(10, this) as () -> String)
    private val settingsViewModel by activityViewModels<NewOnboardingViewModel>()

    override val isSkippable: Boolean
        get() = false
    override val label: String
        get() = title

    override fun createViewModel() = viewModel

    override val transitionMode get() = showMode

    override val iconRes: Int? get() = null

    override fun onPageStarted() {
        // Nothing to do
    }

    override fun onContinue() {
        val vm = createViewModel()
        val activity = requireActivity() as HostActivity<*, *, *, *>
        val notificationStatusProvider = vm.notificationStatusProvider
        // A goal event is logged on every press of continue, before any permission branch runs.
        vm.eventLogger.log(GoalInfo("reminder", 4, 2))

        val notificationsRequester = vm.navigator
        // The first matching branch wins. If the permission is granted and the channel enabled,
        // the outcome is handled at once. A request is made only when the provider reports
        // notifications off and either the SDK is 33 or higher or the checker allows a request. In
        // every other case isLoading is set and the work waits for onResume.
        when {
            NotificationPermissionChecker.isGranted(notificationsRequester) && NotificationPermissionChecker.isChannelEnabled(notificationsRequester.context) -> {
                // Permission is already granted and notifications are enabled.
                notificationStatusProvider.setNotificationsEnabled(true)
                vm.preferences?.rescheduleAll(true)
                vm.logNotificationsScreenShown()
                // The state is replaced with a copy only when it already has a value; a null state
                // stays null.
                vm.mutableState.value = vm.mutableState.value?.let { OnboardingSplit4State.copy(it, false, 2) }
                vm.logLocationNotificationStatus()
            }

            !notificationStatusProvider.isNotificationsEnabled() && (Build.VERSION.SDK_INT >= 33 || NotificationPermissionChecker.canRequestPermission(notificationsRequester.context)) -> {
                // The rationale flag is read before the request starts and is passed to the
                // handler together with the view model.
                val shouldShow = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                // The request runs on the io scheduler and its result arrives on the main thread;
                // errors are only logged. The disposable is kept in the view model's disposables.
                val disposable = notificationsRequester.request(Manifest.permission.POST_NOTIFICATIONS, activity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(NotificationsAccessHandler(vm, shouldShow)) { AppLogger2.logger.logError(it) }
                vm.disposables.add(disposable)
            }

            else -> vm.isLoading = true
        }
    }

    override fun startAnimation() {
        binding.animationView.playAnimation()
        settingsViewModel.setInteractive(true)
        settingsViewModel.setCurrentScreen(screen)

        val vm = createViewModel()
        // Each call logs the shown event again.
        vm.eventLogger.log(NotificationsShownEvent.INSTANCE)
    }

    override fun onResume() {
        super.onResume()

        val vm = createViewModel()
        val activity = requireActivity() as HostActivity<*, *, *, *>
        vm.apply {
            // isLoading is cleared first so that a later resume does not repeat this work. Here
            // enabled needs both canRequestPermission and an enabled channel. A false result
            // stores notifications as off, reschedules with false, and logs the access event
            // instead of the location status.
            if (isLoading) {
                isLoading = false
                val enabled =
                    NotificationPermissionChecker.canRequestPermission(activity) && NotificationPermissionChecker.isChannelEnabled(navigator.context)
                notificationStatusProvider.setNotificationsEnabled(enabled)
                preferences?.rescheduleAll(enabled)
                logNotificationsScreenShown()
                if (enabled) logLocationNotificationStatus()
                else eventLogger.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 1))
                mutableState.value = mutableState.value?.let { OnboardingSplit4State.copy(it, false, 2) }
            }
        }
        vm.apply {
            // isRequested is handled the same way, but only the channel decides the outcome. In
            // both outcomes a call scheduled with a delay of 300 logs the location status again,
            // so on the enabled path it is logged twice.
            if (isRequested) {
                isRequested = false
                if (NotificationPermissionChecker.isChannelEnabled(navigator.context)) {
                    notificationStatusProvider.setNotificationsEnabled(true)
                    preferences?.rescheduleAll(true)
                    logNotificationsScreenShown()
                    logLocationNotificationStatus()
                } else {
                    logNotificationsScreenShown()
                    eventLogger.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 1))
                }
                AppUtils.scheduleDelayed(this, 300L) {
                    logLocationNotificationStatus()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.animationView.setAnimation("animations/onboarding/split_4.json")
        // The body text is set once here; updateState does not change it.
        binding.textView.text = textDecorator.applySpans(getString(R.string.the_app_will_remind_you_to_study))

        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

    private fun updateState(state: OnboardingSplit4State) {
        // When the next screen may show, the notification scheduler runs and the onboarding goes
        // on. Otherwise, when needed, the system exact-alarm settings page for this package is
        // opened. If neither flag is set, nothing happens.
        if (state.showNextScreen) {
            createViewModel().preferences?.rescheduleAll(true)
            settingsViewModel.goNext()
        } else if (state.requestAlarmPermission) {
            val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(intent)
        }
    }
}
