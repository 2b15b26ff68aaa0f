/*
 * Handles the result of a microphone permission request made from the settings screen, then
 * refreshes the settings view.
 */
package app.core

import io.reactivex.rxjava3.functions.Consumer

/**
 * The microphone request's answer for the settings' pronunciation switch (ListenerDispatchFunction
 * case 6): granted stores [enabled] and logs the switch; refused after the system had already
 * explained the request ([rationaleShown]), the system will not ask again, so the next turn of the
 * switch shows the app's own microphone sheet (shouldShowRecordPermissionDialog).
 */
class PermissionResultListener(
    private val presenter: SettingsPresenter,
    private val enabled: Boolean,
    private val rationaleShown: Boolean,
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            presenter.switchState.setPronouncingEnabled(enabled)
            presenter.analytics.log(SettingsEvents.SettingsSwitchEvent(5, enabled))
        } else if (rationaleShown) {
            presenter.switchState.shouldShowRecordPermissionDialog.setValue(true, NotificationSwitchState.PROPERTIES[7])
        }
        // Runs on every outcome, so the switch redraws from the stored state even when nothing
        // changed.
        presenter.updateView()
    }
}
