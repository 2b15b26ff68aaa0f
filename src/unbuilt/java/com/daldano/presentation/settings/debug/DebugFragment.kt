package com.daldano.presentation.settings.debug

import android.os.Bundle
import android.view.View
import app.core.DebugPresenter
import app.core.DelegateAdapter
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.TopicsBinding
import app.core.UiSettings
import app.core.onClick
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Settings screen listing debug items; system bars use the dark style with light navigation bar
 * icons.
 */
@AndroidEntryPoint
class DebugFragment : BaseFragment<TopicsBinding, DebugFragment, DebugPresenter>(TopicsBinding::inflate) {
    private val systemBarStyle =
        UiSettings(
            statusBarColor = StatusBarStyle.Dark,
            navBarColor = StatusBarStyle.Dark,
            isLightNavBar = true,
        )

    override val customStatusBarConfig: UiSettings?
        get() = systemBarStyle

    @Inject
    lateinit var debugPresenter: Provider<DebugPresenter>

    /**
     * Built lazily so the presenter exists before its member references are bound; touching the
     * adapter before the presenter is created would fail.
     */
    private val adapter: DelegateAdapter by lazy {
        DebugScreenItem.Adapter(
            presenter::onChangeAutoUserId,
            presenter::onChangeTrackerUserId,
            presenter::onRemoteConfigEditClick,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter
            btnBack.onClick { presenter.onBack() }
            tvTitle.text = getString(R.string.dev_mode)
        }
    }

    /**
     * Each call takes a fresh presenter from the injected provider, so it must run only after Hilt
     * injection.
     */
    override fun createPresenter() = debugPresenter.get()
}
