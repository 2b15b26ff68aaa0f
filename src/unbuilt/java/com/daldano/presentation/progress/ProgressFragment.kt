package com.daldano.presentation.progress

import android.os.Bundle
import android.view.View
import app.core.ProgressAdapter
import app.core.ProgressBinding
import app.core.ProgressPresenter
import app.core.StatusBarStyle
import app.core.SwitchingProvider2
import app.core.UiSettings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProgressFragment :
    Hilt_ProgressFragment<ProgressBinding, ProgressFragment, ProgressPresenter>(ProgressBinding::inflate) {

    /**
     * The last flag is true here but false in the word list screen.
     */
    override val toolbarConfig = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    @Inject
    lateinit var progressPresenter: SwitchingProvider2<ProgressPresenter>

    /**
     * Both click callbacks do nothing, so items react to no taps.
     */
    private val adapter by lazy { ProgressAdapter({}, {}) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Each call gets a fresh presenter from the injected provider.
     */
    override fun createPresenter(): ProgressPresenter = progressPresenter.get()
}
