/*
 * Forwards slider value changes to one of two fragments chosen by kind: 0 means the notification
 * settings screen, whose presenter receives the time, and any other value means the onboarding
 * time screen.
 */
package app.core

import androidx.fragment.app.Fragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment
import com.google.android.material.slider.Slider

class SliderChangeListener(@JvmField val fragment: Fragment, @JvmField val kind: Int) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            // The fragment cast throws ClassCastException if kind does not match the fragment's
            // real type.
            0 -> {
                ((fragment as NotificationSettingsFragment).presenter as NotificationSettingsPresenter)
                    .onTimeChanged(value, false)
            }

            else -> {
                val onboardingFragment = fragment as OnboardingTimeFragment
                onboardingFragment.createViewModel().setTime(value)
                // Programmatic changes still update the view model, but only changes made by the
                // user play the tick feedback.
                if (fromUser) {
                    onboardingFragment.inputFeedbackManager.perform(TouchFeedbackStyle.tick)
                }
            }
        }
    }
}
