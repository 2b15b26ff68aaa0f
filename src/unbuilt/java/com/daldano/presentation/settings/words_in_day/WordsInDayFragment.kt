package com.daldano.presentation.settings.words_in_day

import android.os.Bundle
import android.view.View

import com.engbright.R

import app.core.BaseFragment
import app.core.DelegateAdapter
import app.core.StatusBarStyle
import app.core.TopicsBinding
import app.core.UiSettings
import app.core.WordsInDayPresenter
import app.core.onClick
import app.core.unsafeLazy

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class WordsInDayFragment : BaseFragment<TopicsBinding, WordsInDayFragment, WordsInDayPresenter>(TopicsBinding::inflate) {

    @Inject
    lateinit var wordsInDayPresenter: Provider<WordsInDayPresenter>

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, isLightNav = true)
    /**
     * Built once on first access and reused, so views created later attach the same adapter and
     * decoration set.
     */
    private val adapter by unsafeLazy {
        DelegateAdapter(
            WordsInDayAdapter { binder.recyclerView.adapter = it },
            ItemDecorationManager {
                vertical(R.dimen.topics_items_spacing)
                // Second spacing rule takes two dimensions, separate from the uniform item spacing
                // above.
                vertical(R.dimen.quarter_default_margin, R.dimen.default_margin)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.closeImageView.onClick { presenter.onBackClicked() }
        binder.headerTextView.text = getString(R.string.words_in_day)
        binder.recyclerView.adapter = adapter
    }

    /**
     * Each call takes a fresh presenter from the provider, so the base class must call this only
     * once per fragment.
     */
    override fun createPresenter() = wordsInDayPresenter.get()
}
