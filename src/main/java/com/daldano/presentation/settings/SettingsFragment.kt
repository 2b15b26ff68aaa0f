/*
 * The settings screen. It attaches a SettingsAdapter to its RecyclerView and asks for dark
 * status-bar styling. On every resume it finishes a notification-permission check that the
 * presenter marked with pendingCheck. If the permission is granted by then, it switches
 * notifications on and refreshes the presenter.
 */
package com.daldano.presentation.settings

import android.os.Bundle
import android.view.View
import app.core.AppHelpers
import app.core.FragmentLambdaFunction
import app.core.NotificationPermissionChecker
import javax.inject.Provider
import app.core.SettingsAdapter
import app.core.SettingsBinding
import app.core.SettingsPresenter
import app.core.TouchFeedbackBinder
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment :
    Hilt_SettingsFragment<SettingsBinding, SettingsFragment, SettingsPresenter>(SettingsBinding::inflate) {

    companion object {
        const val DEFAULT_ITEM = 0
    }

    @Inject
    lateinit var settingsPresenter: Provider<SettingsPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    @Inject
    lateinit var settingsHelper: AppHelpers

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    /**
     * Built on first access, which happens in onViewCreated. The adapter comes from
     * FragmentLambdaFunction and this fragment.
     */
    val adapter: Lazy<SettingsAdapter> = lazy { FragmentLambdaFunction(28, this).invoke() as SettingsAdapter }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the check, so a single resume consumes it whether or not
        // permission was granted. If permission is denied, later resumes do not check again.
        if (presenter.pendingCheck) {
            presenter.pendingCheck = false
            // Nothing happens when the presenter has no view attached.
            presenter.view?.let { fragment ->
                fragment.requireActivity().run {
                    if (NotificationPermissionChecker.isGranted(presenter.permissionChecker)) {
                        presenter.switchState.setNotificationsEnabled(true)
                        presenter.update()
                    }
                }
            }
        }
    }

    override fun createPresenter(): SettingsPresenter {
        return settingsPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy adapter is created here, after the base class has set up the binding.
        binding.rvSetting.adapter = adapter.value
    }
}
