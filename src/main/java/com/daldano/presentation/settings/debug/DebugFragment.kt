/*
 * Shows the developer-mode settings screen: a RecyclerView list, a back button that goes to the
 * presenter and a title, with the presenter built from an injected Provider when the base class
 * asks for one.
 */
package com.daldano.presentation.settings.debug

import android.os.Bundle
import android.view.View
import app.core.DebugPresenter
import app.core.LazyInitializer
import app.core.SettingsAdapter
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.TopicsBinding3
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DebugFragment : Hilt_DebugFragment<TopicsBinding3, DebugFragment, DebugPresenter>() {
    private val systemBarStyle =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    override val statusBarConfig: UiSettings?
        get() = systemBarStyle

    @Inject
    lateinit var debugPresenter: Provider<DebugPresenter>

    /**
     * The adapter is built on first read in onViewCreated and kept on the fragment, not the view,
     * so every view this fragment creates later reuses the same adapter instance.
     */
    val adapter: Lazy<SettingsAdapter> = lazy { LazyInitializer(20, this).invoke() as SettingsAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter.value
            btnBack.setOnSafeClickListener { presenter.onBack() }
            tvTitle.text = getString(R.string.dev_mode)
        }
    }

    override fun createPresenter() = debugPresenter.get()
}
