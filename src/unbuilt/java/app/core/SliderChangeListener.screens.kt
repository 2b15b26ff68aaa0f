// The onboarding time page's kind of SliderChangeListener (kind 0, the reminder time of the settings,
// stands in SliderChangeListener.kt); it goes back there when OnboardingTimeFragment comes in. Out of the build.
package app.core

import androidx.fragment.app.Fragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment

class SliderChangeListener(@JvmField val fragment: Fragment, @JvmField val kind: Int) {

    /**
     * Kind 0 forwards to the notification settings presenter with false as its second argument.
     * Every other kind updates the onboarding time and gives a tick only for user changes.
     */
    fun onValueChange(slider: SliderBase, value: Float, fromUser: Boolean) {
        when (kind) {
            else -> {
                val onboardingFragment = fragment as OnboardingTimeFragment
                onboardingFragment.createViewModel().setTime(value)
                if (fromUser) {
                    onboardingFragment.inputFeedbackManager.perform(TouchFeedbackStyle.tick)
                }
            }
        }
    }
}
