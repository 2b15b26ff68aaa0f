package app.core

import androidx.lifecycle.MutableLiveData
import java.util.Date

/** The reminder time the time page shows (null before there is one). */
data class OnboardingTimeState(val date: Date?)

/**
 * The onboarding's reminder-time page model: the time starts at the stored notification time
 * (notificationsTime) and follows the clock's slider; the page stores it on continue.
 */
class OnboardingTimeViewModel(val analytics: AnalyticsTrackerImpl, val switchState: NotificationSwitchState) : BaseViewModel() {
    val mutableState = MutableLiveData(OnboardingTimeState(Date(switchState.notificationTimeInMillis)))
    val state = mutableState

    fun onSliderChanged(date: Date) {
        mutableState.value = OnboardingTimeState(date)
    }
}
