package app.core

import androidx.fragment.app.Fragment
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment
import com.google.android.material.slider.Slider

class SliderChangeListener(@JvmField val fragment: Fragment, @JvmField val kind: Int) : Slider.OnChangeListener {

    /**
     * Kind 0 forwards to the notification settings presenter with false as its second argument.
     * The other kind (the onboarding time) waits in SliderChangeListener.screens.kt.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (kind) {
            0 -> {
                ((fragment as NotificationSettingsFragment).presenter as NotificationSettingsPresenter)
                    .onTimeChanged(value, false)
            }
        }
    }
}
