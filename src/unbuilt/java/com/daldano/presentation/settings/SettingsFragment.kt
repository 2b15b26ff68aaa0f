package com.daldano.presentation.settings

import android.os.Bundle
import android.view.View
import com.daldano.presentation.base.BaseFragment
import app.core.BasePresenter
import app.core.DelegateAdapter
import app.core.HostActivity
import javax.inject.Provider
import app.core.SettingsBinding
import app.core.SettingsHelper
import app.core.SettingsPresenter
import app.core.SharedDependency
import app.core.StatusBarStyle
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment :
    BaseFragment<SettingsBinding, SettingsFragment, SettingsPresenter>(SettingsBinding::inflate) {

    companion object {
        const val DEFAULT_ITEM = 0
    }

    @Inject
    lateinit var settingsPresenter: Provider<SettingsPresenter>

    @Inject
    lateinit var sharedDependency: SharedDependency

    @Inject
    lateinit var settingsHelper: SettingsHelper

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    private val adapter: Lazy<DelegateAdapter> = lazy { DelegateAdapter(requireActivity()) }

    /**
     * A permission check can be left pending, which suggests the user was sent away to grant it.
     * On return, the setting is enabled and refreshed only if the permission is now held.
     * Otherwise it stays off.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.pendingCheck) {
            // The flag is cleared first, so each pending request is checked only once, even if the
            // permission was denied.
            presenter.pendingCheck = false
            presenter.view?.let { fragment ->
                fragment.requireActivity().run {
                    // The cast assumes this fragment is always hosted by HostActivity. Any other
                    // host makes it throw.
                    if (presenter.permissionChecker.hasNotificationPermission(this as HostActivity)) {
                        presenter.notificationSettings.setEnabled(true)
                        presenter.update()
                    }
                }
            }
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return settingsPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created lazily because it needs the activity, which is only available
        // once the fragment is attached.
        binding!!.rvSetting.adapter = adapter.value
    }
}
