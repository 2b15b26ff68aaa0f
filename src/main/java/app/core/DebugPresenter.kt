/*
 * Rebuilds the debug list on each refresh: a server row naming the chosen environment, then the
 * reset-onboarding row. Back pops the navigation stack.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.settings.debug.DebugFragment
import com.engbright.R

/**
 * Presenter of the debug screen: its buttons (ScreenFunctionReference case 14) reset the
 * onboarding and switch the server the next start's BaseApi uses; [refresh] shows the stored one.
 */
class DebugPresenter(@JvmField val repository: DebugProgressHost) : BasePresenter<DebugFragment>() {

    override fun attachView(view: DebugFragment) {
        // The list is filled on every attach, so coming back to the screen shows the stored server
        // as it is now.
        super.attachView(view)
        refresh()
    }

    fun refresh() {
        // With no attached view, this does nothing.
        val fragment = view ?: return
        val resources = fragment.resources
        // An unset or unknown stored environment falls back to the one in use now.
        val environment = repository.environment.get() ?: CurrentEnvironment.value
        fragment.adapter.value.submitList(
            listOf(
                SettingsItems.ButtonItem(resources.getString(R.string.debug_server), SettingsItems.ButtonType.SERVER_BUTTON, environment.name),
                SettingsItems.ButtonItem(resources.getString(R.string.debug_reset_onboarding), SettingsItems.ButtonType.RESET_ONBOARDING_BUTTON),
            )
        )
    }

    fun onBack() {
        view?.findNavController()?.popBackStack()
    }
}
