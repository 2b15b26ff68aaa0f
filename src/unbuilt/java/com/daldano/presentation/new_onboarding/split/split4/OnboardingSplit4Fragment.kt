package com.daldano.presentation.new_onboarding.split.split4

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.FragmentOnboardingSplitBinding
import app.core.HostActivity
import app.core.NotificationsAccessEvent
import app.core.NotificationsAccessHandler
import app.core.NotificationsAccessViewModel
import app.core.NotificationsRequester
import app.core.NotificationsShownEvent
import app.core.OnboardingSplitFragment
import app.core.OnboardingStepContract
import app.core.SettingsViewModel
import app.core.TextDecorator
import app.core.TrainingDirectionEvent
import app.core.TransitionMode
import app.core.logError
import app.core.performOnIo
import app.core.performOnUi
import app.core.scheduleDelayed
import com.daldano.domain.analytics.AppEvent.Onboarding.NotificationsAccessScreen
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Onboarding step that asks for notification permission; it cannot be skipped.
 */
@AndroidEntryPoint
class OnboardingSplit4Fragment :
    OnboardingSplitFragment<FragmentOnboardingSplitBinding, NotificationsAccessViewModel>(FragmentOnboardingSplitBinding::inflate),
    OnboardingStepContract {

    @Inject
    lateinit var textDecorator: TextDecorator

    private val screen = OnboardingScreen.Split4
    private val viewModel: NotificationsAccessViewModel by viewModels()
    private val showMode = TransitionMode.SHOW_AND_STAY
    private val title by lazy { getString(R.string.onboarding_split_4_title) }
    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    override val isSkippable: Boolean
        get() = false
    override val titleText: String
        get() = title

    override fun createViewModel() = viewModel

    override fun getScreen() = screen

    override fun getShowMode() = showMode

    override fun getToolbarTitleRes(): Int? = null

    override fun onScreenOpened() {
        // Nothing to do
    }

    override fun onNextClicked() {
        val vm = createViewModel()
        val activity = requireActivity() as HostActivity
        val notificationStatusProvider = vm.notificationStatusProvider
        vm.eventLogger.log(TrainingDirectionEvent("reminder", 4, 2))

        val notificationsRequester = vm.notificationsRequester
        when {
            // With permission granted and notifications enabled, the flag is saved at once and no
            // system dialog is shown.
            notificationsRequester.isGranted && notificationsRequester.areEnabled -> {
                // Permission is already granted and notifications are enabled.
                notificationStatusProvider.setEnabled(true)
                vm.preferences.setEnabled(true)
                vm.logNotificationsScreenShown()
                vm.mutableState.set(vm.mutableState.value?.copy(showNextScreen = false))
                vm.logLocationNotificationStatus()
            }

            // Asks for POST_NOTIFICATIONS only when notifications are off and the request is
            // possible on this device, either API 33 or newer or reported as supported by the
            // requester.
            !notificationStatusProvider.isEnabled && (Build.VERSION.SDK_INT >= 33 || NotificationsRequester.isSupported(notificationsRequester.context)) -> {
                // The rationale flag is read before the request starts, because answering the
                // dialog can change it.
                val shouldShow = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                val disposable = notificationsRequester.requestPermission(Manifest.permission.POST_NOTIFICATIONS, activity)
                    .performOnIo()
                    .performOnUi()
                    .subscribe(NotificationsAccessHandler(vm, shouldShow), logError)
                // The subscription is held by the view model's disposables, so it follows the view
                // model's lifetime rather than the fragment's.
                vm.disposables.add(disposable)
            }

            else -> vm.isLoading = true
        }
    }

    override fun onAnimationEnd() {
        binding.animationView.g()
        settingsViewModel.setOnboardingCompleted(true)
        settingsViewModel.markScreenShown(screen)

        val vm = createViewModel()
        vm.eventLogger.log(NotificationsShownEvent)
    }

    /**
     * Both flags are cleared before they are handled, so one resume acts on each pending check
     * only once.
     */
    override fun onResume() {
        super.onResume()

        val vm = createViewModel()
        val activity = requireActivity() as HostActivity
        vm.apply {
            if (isLoading) {
                isLoading = false
                val enabled =
                    NotificationsRequester.isSupported(activity) && notificationsRequester.areEnabled
                notificationStatusProvider.setEnabled(enabled)
                preferences.setEnabled(enabled)
                logNotificationsScreenShown()
                if (enabled) logLocationNotificationStatus()
                else eventLogger.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 1))
                mutableState.set(mutableState.value?.copy(showNextScreen = false))
            }
        }
        vm.apply {
            if (isRequested) {
                isRequested = false
                if (notificationsRequester.areEnabled) {
                    notificationStatusProvider.setEnabled(true)
                    preferences.setEnabled(true)
                    logNotificationsScreenShown()
                    logLocationNotificationStatus()
                } else {
                    logNotificationsScreenShown()
                    eventLogger.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 1))
                }
                // The location notification status is logged again after 300 ms, whichever branch
                // ran above.
                scheduleDelayed(300L) {
                    logLocationNotificationStatus()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.animationView.setAnimation("animations/onboarding/split_4.json")
        // The reminder text passes through the decorator with an empty span block.
        binding.textView.text = textDecorator.applySpans(getString(R.string.the_app_will_remind_you_to_study)) { }

        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }
}
