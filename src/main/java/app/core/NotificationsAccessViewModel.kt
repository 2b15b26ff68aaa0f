/*
 * Keeps the onboarding notification-access screen's state in LiveData, starting with both flags
 * false, and reports that the screen was shown and whether notifications are enabled to the event
 * logger and the analytics tracker.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.daldano.domain.analytics.AppEvent.Onboarding.NotificationsAccessScreen

class NotificationsAccessViewModel(
    val navigator: NotificationPermissionChecker,
    val notificationStatusProvider: NotificationSwitchState,
    val preferences: NotificationScheduler?,
    val eventLogger: EventLogger,
    val analytics: AnalyticsTrackerImpl
) : BaseViewModel() {

    val mutableState = MutableLiveData(
        OnboardingSplit4State(
            false,
            false
        )
    )
    /**
     * Same object as mutableState, so a write through either one is seen through both.
     */
    val state = mutableState
    var isLoading = false
    var isRequested = false

    fun logNotificationsScreenShown() {
        eventLogger.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 2))
    }

    fun logLocationNotificationStatus() {
        val enabled = notificationStatusProvider.isNotificationsEnabled()
        analytics.sendUserProperties(mapOf("user_loc_notification_status" to enabled))
    }
}
