/*
 * Keeps the reminder screen and the stored reminder in step. attachView, each permission answer
 * and each time change end by re-reading NotificationSwitchState and pushing the switch, slider
 * position or formatted time to the fragment. Storage is written before the scheduler is called.
 * Each view update returns early when no view is attached.
 */
package app.core

import android.text.format.DateFormat
import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.settings.dialog_permission.PermissionDialog
import com.daldano.presentation.settings.dialog_permission.PermissionDialogType
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment
import java.util.Calendar

/**
 * Presenter of the reminder settings: the daily reminder on or off and its time (minutes of the
 * day on the slider), both stored in NotificationSwitchState; NotificationScheduler arms or cancels
 * the alarms. The switch asks for the notification permission first (TouchHandler case 3, the
 * answer in [onPermissionResult]); the slider calls [onTimeChanged] (SliderChangeListener kind 0).
 */
class NotificationSettingsPresenter(
    @JvmField val notificationState: NotificationSwitchState,
    @JvmField val permissionChecker: NotificationPermissionChecker,
    @JvmField val notificationScheduler: NotificationScheduler,
    @JvmField val analytics: EventLogger,
) : BasePresenter<NotificationSettingsFragment>() {

    /**
     * Becomes true once the permission sheet has been shown after a refusal.
     */
    @JvmField
    var permissionDialogShown = false

    override fun attachView(view: NotificationSettingsFragment) {
        super.attachView(view)
        // Shows the stored state as soon as a view attaches, before any user input.
        updateView()
    }

    /**
     * The permission answer (SwitchingObserver case 7): logged; granted switches the reminder;
     * refused after the system had already explained it opens the settings sheet (marked as
     * TouchHandler case 3 marks it, so the fragment's onResume checks the permission on return).
     */
    fun onPermissionResult(granted: Boolean, shouldShowRationale: Boolean) {
        analytics.log(PermissionOrProductEvent(granted, AppEvent.Onboarding.NotificationsAccessScreen.Settings))
        if (granted) {
            // A grant flips the stored value, so the same answer turns reminders on when they were
            // off and off when they were on.
            setNotificationsEnabled(!notificationState.isNotificationsEnabled())
        } else if (shouldShowRationale) {
            // With no attached view the sheet is skipped, but the flag is still set.
            view?.let { PermissionDialog(PermissionDialogType.Notifications).show(it.childFragmentManager, "[PermissionDialog]") }
            permissionDialogShown = true
        }
        // Runs on every answer, so a refusal without rationale still repaints the switch from the
        // stored state.
        updateView()
    }

    /** Stores [enabled] and arms the reminders, or cancels them all. */
    fun setNotificationsEnabled(enabled: Boolean) {
        notificationState.setNotificationsEnabled(enabled)
        notificationScheduler.rescheduleAll(enabled)
    }

    /** The slider moved to [minutes] of the day: the time is stored and the reminder re-armed. */
    fun onTimeChanged(minutes: Float, fromUser: Boolean) {
        // The date part stays today's, so the stored millis are today at the chosen time;
        // minutesOfDay reads back only hour and minute.
        val time = Calendar.getInstance()
        // Float minutes are truncated, so 510.7 gives 510, which is hour 8 and minute 30.
        time.set(Calendar.HOUR_OF_DAY, minutes.toInt() / 60)
        time.set(Calendar.MINUTE, minutes.toInt() % 60)
        // Seconds and milliseconds are zeroed, so the stored time falls exactly on the minute.
        time.set(Calendar.SECOND, 0)
        time.set(Calendar.MILLISECOND, 0)
        notificationState.notificationTime.setValue(time.timeInMillis, NotificationSwitchState.PROPERTIES[9])
        // While reminders are off only the stored time changes, and nothing is armed.
        if (notificationState.isNotificationsEnabled()) {
            notificationScheduler.rescheduleAll(true)
        }
        showTime()
    }

    fun onBack() {
        view?.findNavController()?.popBackStack()
    }

    fun updateView() {
        // Nothing is shown before attachView or after the view is gone.
        val fragment = view ?: return
        fragment.showState(notificationState.isNotificationsEnabled(), minutesOfDay())
        showTime()
    }

    private fun showTime() {
        val fragment = view ?: return
        val time = Calendar.getInstance()
        time.timeInMillis = notificationState.getNotificationTimeInMillis()
        // getTimeFormat follows the device's 12-hour or 24-hour preference, so the same stored
        // time shows in either form.
        fragment.binding.timeTextView.text = DateFormat.getTimeFormat(fragment.requireContext()).format(time.time)
    }

    private fun minutesOfDay(): Int {
        val time = Calendar.getInstance()
        time.timeInMillis = notificationState.getNotificationTimeInMillis()
        // The inverse of onTimeChanged: 8:30 gives 8 * 60 + 30 = 510, the slider position.
        return time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE)
    }
}
