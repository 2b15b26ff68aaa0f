/*
 * Backs the reminder-time page. The slider position becomes a Date through setTime and is held in
 * one LiveData. That value is written to NotificationSwitchState when the finger lifts. The init
 * block seeds the state from the stored time, so the state is never empty after construction. The
 * resume and settings hooks only ever switch notifications off, never on.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import java.util.Calendar
import java.util.Date

/** The reminder time the time page shows. */
data class OnboardingTimeState(val date: Date)

/**
 * The onboarding's reminder-time page model: the time starts at the stored notification time
 * (notificationsTime) at its slider step (clockStep) and follows the clock's slider; the page
 * stores it on continue. With the paywall flow on ([paywallSettings]: the paywall hard block this
 * device's preference holds), continue opens the onboarding paywall.
 */
class OnboardingTimeViewModel(val analytics: AnalyticsTrackerImpl, val switchState: NotificationSwitchState, val paywallSettings: DeviceBlockChecker) : BaseViewModel() {
    /**
     * state is the same instance, so writes through mutableState reach every observer of state.
     */
    val mutableState = MutableLiveData<OnboardingTimeState>()
    val state = mutableState

    init {
        // A stored time outside the slider's span starts at the end the slider shows.
        setTime(clockStep(Date(switchState.notificationTimeInMillis)).toFloat())
    }

    /**
     * The slider's [value] is a step of five minutes after 06:00: today at that time is the time
     * shown. Calendar is lenient, so the last step, 5 * 216 minutes after 06:00, is 00:00 of the
     * next day.
     */
    fun setTime(value: Float) {
        // For example, a value of 30.0 sets MINUTE to 150, which the lenient Calendar rolls to
        // 08:30 today. toInt truncates, so 30.9 also gives 08:30, and the date fields stay at the
        // current day.
        mutableState.value = OnboardingTimeState(Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 6)
            set(Calendar.MINUTE, 5 * value.toInt())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time)
    }

    /** The finger left the clock: the time it shows is stored as the reminder time at once. */
    fun onSliderReleased() {
        // With no state yet, nothing is stored. Otherwise the full millisecond time of today's
        // date is written, not only the hour and minute.
        mutableState.value?.date?.let { switchState.notificationTimeInMillis = it.time }
    }

    /** Opens the onboarding paywall as the start reopens it (trial info, onboarding context). */
    fun onContinueClicked(activity: HostActivity<*, *, *, *>) {
        // Navigation goes through the controller of the activity's navHostFragment. The two
        // arguments select the trial info and the paywall context.
        NavigationUtils.navigate(
            activity.findNavController(R.id.navHostFragment),
            ActionNewOnboardingToThankYou(AiDialogsPaywallContext.OnboardingTrialInfo, PaywallContext.ONBOADRING)
        )
    }

    /** Back from the system's permission dialog: notifications no longer allowed turn the reminder off. */
    fun onFragmentResumed(activity: HostActivity<*, *, *, *>) {
        // The enabled check runs first, so permission is queried only while the reminder is on. A
        // reminder that is already off is left untouched.
        if (switchState.isNotificationsEnabled() && !NotificationPermissionChecker.canRequestPermission(activity)) {
            switchState.setNotificationsEnabled(false)
        }
    }

    /** Back from the system settings: a notification channel switched off there turns the reminder off. */
    fun onReturnedFromSettings() {
        // As on resume, the channel is checked only while the reminder is on, and the reminder can
        // only be turned off here.
        if (switchState.isNotificationsEnabled() && !NotificationPermissionChecker.isChannelEnabled(switchState.context)) {
            switchState.setNotificationsEnabled(false)
        }
    }
}
