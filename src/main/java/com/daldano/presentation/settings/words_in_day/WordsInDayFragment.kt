/*
 * Builds the words-in-day settings screen. The presenter comes from an injected provider and the
 * status bar is set dark. When the view is created, the back button gets its click action, the
 * title is read from string resources and the recycler view receives the shared settings adapter.
 */
package com.daldano.presentation.settings.words_in_day

import android.os.Bundle
import android.view.View

import com.engbright.R

import app.core.ActionHandler3
import app.core.ActionInvoker2
import app.core.SettingsAdapter
import app.core.StatusBarStyle
import app.core.TopicsBinding3
import app.core.UiSettings
import app.core.ViewClickHelper
import app.core.WordsInDayPresenter

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class WordsInDayFragment : Hilt_WordsInDayFragment<TopicsBinding3, WordsInDayFragment, WordsInDayPresenter>() {

    @Inject
    lateinit var wordsInDayPresenter: Provider<WordsInDayPresenter>

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)
    /**
     * Built once on first access and reused, so views created later attach the same adapter.
     */
    val adapter: Lazy<SettingsAdapter> = lazy { ActionInvoker2(28, this).invoke() as SettingsAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewClickHelper.setClickAction(binding.btnBack, ActionHandler3(14, this))
        binding.tvTitle.text = getString(R.string.words_in_day)
        // Reading value here builds the adapter the first time a view is created.
        binding.recyclerView.adapter = adapter.value
    }

    override fun createPresenter() = wordsInDayPresenter.get()
}
