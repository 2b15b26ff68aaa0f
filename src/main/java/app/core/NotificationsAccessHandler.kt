/*
 * Turns the answer to the notification permission request into state, preference and analytics
 * updates. As an RxJava Consumer it receives true or false and writes each outcome into the view
 * model's shared mutableState, whose observers redraw the page. A grant either enables
 * notifications at once or leaves the request pending, depending on the API level and exact-alarm
 * rights. A denial logs an event and settles the state.
 */
package app.core

import android.os.Build
import com.daldano.domain.analytics.AppEvent
import io.reactivex.rxjava3.functions.Consumer

/**
 * What the notification permission request of the fourth split page answers (SwitchingObserver
 * kind 8): [rationaleShown] is whether the system would have shown its rationale before asking.
 */
class NotificationsAccessHandler(private val vm: NotificationsAccessViewModel, private val rationaleShown: Boolean) : Consumer<Boolean> {
    override fun accept(permissionGranted: Boolean) {
        val notificationSwitchState = vm.notificationStatusProvider
        val mutableState = vm.mutableState
        if (permissionGranted) {
            // When exact alarms may be set, notifications are enabled at once; otherwise the
            // state is marked requested and the flag is set true then false, emitting two
            // consecutive updates.
            if (Build.VERSION.SDK_INT < 33 || vm.preferences!!.alarmManager.canScheduleExactAlarms()) {
                notificationSwitchState.setNotificationsEnabled(true)
                vm.preferences!!.rescheduleAll(true)
                vm.logLocationNotificationStatus()
                // With no current state, the let skips the write, so nothing is emitted.
                mutableState.value = mutableState.value?.let { OnboardingSplit4State.copy(it, false, 2) }
                vm.logNotificationsScreenShown()
            } else {
                vm.isRequested = true
                mutableState.value = mutableState.value?.let { OnboardingSplit4State.copy(it, true, 1) }
                // The second update must read back the state written just above so the
                // true-then-false pair is observed in order.
                mutableState.value = mutableState.value?.let { OnboardingSplit4State.copy(it, false, 1) }
            }
        } else {
            // On denial the app's own permission dialog is only turned on again when the
            // rationale was shown.
            if (rationaleShown) {
                notificationSwitchState.enableNotificationsPermissionDialog()
            }
            vm.logLocationNotificationStatus()
            vm.eventLogger.log(NotificationsAccessEvent(AppEvent.Onboarding.NotificationsAccessScreen.Onboarding, 1))
            mutableState.value = mutableState.value?.let { OnboardingSplit4State.copy(it, false, 2) }
        }
    }
}
