package app.core

import java.util.Date

/**
 * A reminder time NotificationsOnboardingViewModel publishes (reminderState): the time, and
 * whether it is scheduled and the notification permission asked for, both false when the time is
 * picked.
 */
data class ReminderRequest(val time: Date, val isScheduled: Boolean, val isPermissionRequested: Boolean)
