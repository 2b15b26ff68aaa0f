package app.core

import com.daldano.domain.analytics.AppEvent.Onboarding.NotificationsAccessScreen

class NotificationsAccessViewModel(
    val navigator: NotificationPermissionChecker,
    val notificationStatusProvider: NotificationSwitchState,
    val preferences: NotificationScheduler?,
    val eventLogger: EventLogger,
    val analytics: AnalyticsTrackerImpl
) : BaseViewModel() {

    /**
     * Starts with both flags false.
     */
    val mutableState = StateHolder(
        OnboardingSplit4State(
            false,
            false
        )
    )
    val state = mutableState
    var isLoading = false
    var isRequested = false

    fun logNotificationsScreenShown() {
        eventLogger.log(OnboardingScreenEvent(NotificationsAccessScreen.Onboarding, 2))
    }

    fun logLocationNotificationStatus() {
        val enabled = notificationStatusProvider.isEnabled()
        // Sends the current notification switch state as a single user property.
        analytics.sendUserProperties(MapUtils.singletonMap(Pair("user_loc_notification_status", enabled)))
    }
}
