/*
 * Lets the user turn the daily reminder on and set its time, and shows whatever state the
 * presenter hands to showState. Touches on the switch, slider moves and the back button all go to
 * the presenter, while showState is the way back. onResume closes the permission round trip that
 * the presenter starts.
 */
package com.daldano.presentation.settings.notifications

import android.os.Bundle
import android.view.View
import app.core.FragmentSettingsNotificationsBinding
import app.core.NotificationPermissionChecker
import app.core.NotificationSettingsPresenter
import app.core.SliderChangeListener
import app.core.StatusBarStyle
import app.core.TouchHandler
import app.core.UiSettings
import app.core.setOnSafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * The reminder settings opened from the settings' reminders row: the daily reminder's switch (a
 * touch asks for the notification permission, TouchHandler case 3) and its time on a slider
 * (SliderChangeListener kind 0).
 */
@AndroidEntryPoint
class NotificationSettingsFragment :
    Hilt_NotificationSettingsFragment<FragmentSettingsNotificationsBinding, NotificationSettingsFragment, NotificationSettingsPresenter>() {

    /**
     * This is a Provider, so the presenter is built only when createPresenter calls get.
     */
    @Inject
    lateinit var notificationSettingsPresenter: Provider<NotificationSettingsPresenter>

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    /**
     * It is kept in one field so that showState can remove and then re-add this same instance; a
     * fresh listener would not be removed.
     */
    private val sliderListener = SliderChangeListener(this, 0)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnSafeClickListener { presenter.onBack() }
        // This is a touch listener rather than a check listener, so setting isChecked in showState
        // reports nothing back.
        binding.notificationsSwitch.setOnTouchListener(TouchHandler(3, this))
        binding.timeSlider.addOnChangeListener(sliderListener)
    }

    /**
     * Back from the system settings the permission sheet sends the user to (the presenter's
     * permissionDialogShown, set where the sheet is shown), the reminder is turned on if
     * notifications are now allowed, as the settings tab's onResume does. The flag is cleared
     * first, so each trip is checked once.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.permissionDialogShown) {
            presenter.permissionDialogShown = false
            if (NotificationPermissionChecker.isGranted(presenter.permissionChecker)) {
                presenter.setNotificationsEnabled(true)
                presenter.updateView()
            }
        }
    }

    /** Shows the stored state; the slider's listener is off while it moves to the stored time. */
    fun showState(enabled: Boolean, minutesOfDay: Int) {
        binding.notificationsSwitch.isChecked = enabled
        binding.timeSlider.removeOnChangeListener(sliderListener)
        // Rounds down to a multiple of 15 by integer division: 487 minutes becomes 480, and 14
        // becomes 0.
        binding.timeSlider.value = (minutesOfDay / 15 * 15).toFloat()
        binding.timeSlider.addOnChangeListener(sliderListener)
    }

    /**
     * The base class calls this, and each call takes a presenter from the injected provider.
     */
    override fun createPresenter(): NotificationSettingsPresenter = notificationSettingsPresenter.get()
}
