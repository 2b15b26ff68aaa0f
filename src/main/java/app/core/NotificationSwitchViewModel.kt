/*
 * View model holding a notification switch state and an analytics tracker.
 */
package app.core

class NotificationSwitchViewModel(
    val switchState: NotificationSwitchState,
    val analytics: AnalyticsTrackerImpl,
) : BaseViewModel()
