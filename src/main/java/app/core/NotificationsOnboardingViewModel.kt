/*
 * Onboarding view model for notification access that computes a default reminder time and reports
 * onboarding analytics. On creation it publishes an initial reminder through reminderState and
 * logs a shown event when hasW2wAccess returns true. trackScreenShown and trackNotificationStatus
 * are called by the screen to send analytics and user properties.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.Onboarding.NotificationsAccessScreen
import androidx.lifecycle.MutableLiveData
import java.util.Calendar

class NotificationsOnboardingViewModel(
    val notificationStatusProvider: NotificationSwitchState,
    val analyticsTracker: AnalyticsTrackerImpl,
    val featureFlagRepository: LanguageLevelSaver,
    val analytics: EventLogger,
    val permissionChecker: NotificationPermissionChecker,
    val notificationsScheduler: NotificationScheduler,
) : BaseViewModel() {
    var hasReminderScheduled = false
    var isPermissionRequested = false
    val reminderState = MutableLiveData<ReminderRequest>()
    /**
     * Same object as reminderState, so observers of either see the same values.
     */
    val reminder = reminderState

    init {
        // 5 * 162 = 810 minutes past 06:00, which the lenient Calendar rolls to 19:30.
        scheduleReminder(time = 162F)
        if (featureFlagRepository.hasW2wAccess()) {
            analytics.log(NotificationsShownEvent.INSTANCE)
        }
    }

    fun scheduleReminder(time: Float) {
        Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 6)
            set(Calendar.MINUTE, 5 * time.toInt())
            set(Calendar.SECOND, 0)
            // If that time today has already passed, the reminder moves to the same time tomorrow.
            if (before(Calendar.getInstance())) {
                add(Calendar.DAY_OF_MONTH, 1)
            }
            // this.time is the Calendar's Date, read after any one-day shift.
            reminderState.value = ReminderRequest(this.time, false, false)
        }
    }

    fun trackScreenShown() {
        analytics.log(NotificationsAccessEvent(NotificationsAccessScreen.Onboarding, 2))
    }

    fun trackNotificationStatus() {
        val enabled = notificationStatusProvider.isNotificationsEnabled()
        // The current enabled flag is sent as a boolean user property, not as an event.
        analyticsTracker.sendUserProperties(
            mapOf("user_loc_notification_status" to enabled),
        )
    }
}
