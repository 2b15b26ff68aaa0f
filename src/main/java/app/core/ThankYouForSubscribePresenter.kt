/*
 * Drives the reminder offer on the post-subscription thank-you screen. The fragment passes its
 * activity in on resume. Both buttons hand that activity to ActionDispatcher with a fixed kind and
 * a yes/no flag. The permission answer updates the notification switch state and the scheduler
 * before the paywall opens. The activity is shared state between these calls, so onResume must run
 * before either button, or the dispatcher receives null.
 */
package app.core

import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.new_onboarding.thank_you_for_subscribe.ThankYouForSubscribeFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext

/**
 * Presenter of the thank-you screen after a subscription: it offers the daily reminder, then leads
 * on to the AI dialogs paywall (ThankYouForSubscribeFragment.openPaywallDialog). Turning it on and
 * skipping are ActionDispatcher's thank-you branch with the switch state true or false, run on the
 * activity the screen resumed in; the permission answer is [onPermissionResult].
 */
class ThankYouForSubscribePresenter(
    @JvmField val notificationSwitchState: NotificationSwitchState,
    @JvmField val permissionChecker: NotificationPermissionChecker,
    @JvmField val analytics: EventLogger,
    @JvmField val notificationScheduler: NotificationScheduler,
) : BasePresenter<ThankYouForSubscribeFragment>() {

    var paywallContext: PaywallContext? = null

    /**
     * A plain Java field with no getter or setter, for callers to record whether the permission
     * dialog was shown.
     */
    @JvmField
    var permissionDialogShown = false

    /**
     * Null until the first onResume, then replaced on each resume.
     */
    private var activity: HostActivity<*, *, *, *>? = null

    fun onResume(activity: BaseActivity<*>) {
        // The cast throws ClassCastException if the resumed activity is a BaseActivity but not a
        // HostActivity.
        this.activity = activity as HostActivity<*, *, *, *>
    }

    /**
     * Each click builds a new dispatcher; the two buttons differ only in the boolean passed to
     * invoke.
     */
    fun onTurnOnNotificationClicked() {
        ActionDispatcher(this, THANK_YOU_SWITCH, activity).invoke(true)
    }

    fun onSkipClicked() {
        ActionDispatcher(this, THANK_YOU_SWITCH, activity).invoke(false)
    }

    /**
     * The permission answer (SwitchingObserver case 13): logged; granted turns the reminder on and
     * leads on; refused after the system had explained it turns the app's own dialog on again.
     */
    fun onPermissionResult(granted: Boolean, rationaleShown: Boolean) {
        // Logged before branching, so every answer is recorded once per call, whatever its
        // outcome.
        analytics.log(PermissionOrProductEvent(granted, AppEvent.Onboarding.NotificationsAccessScreen.ThankYouForSubscription))
        if (granted) {
            // The stored flag is set before the reschedule, and the screen moves on only after
            // both.
            notificationSwitchState.setNotificationsEnabled(true)
            notificationScheduler.rescheduleAll(true)
            openNextScreen()
        } else if (rationaleShown) {
            notificationSwitchState.enableNotificationsPermissionDialog()
        }
    }

    fun openNextScreen() {
        // Does nothing when no view is attached.
        view?.openPaywallDialog()
    }

    private companion object {
        /** A kind with no branch of its own in ActionDispatcher: its thank-you branch. */
        const val THANK_YOU_SWITCH = 29
    }
}
