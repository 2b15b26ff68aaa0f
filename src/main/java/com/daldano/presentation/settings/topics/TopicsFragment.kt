package com.daldano.presentation.settings.topics

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.core.ActionHandler3
import app.core.ActionInvoker2
import app.core.SettingsAdapter
import app.core.StatusBarStyle
import app.core.TopicsBinding3
import app.core.TopicsPresenter
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.ViewClickHelper
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

/**
 * The topics to learn words of, one check box each, as the level screen lists levels: opened from
 * the settings (SettingsToTopicsDirections) or as a page of the level and topics pager (with the
 * screen it was opened from and no toolbar).
 */
@AndroidEntryPoint
class TopicsFragment(
    private val screenOpenedFrom: LevelAndTopicsChangeSourceScreen? = null,
    private var hideToolbar: Boolean = false,
) : Hilt_TopicsFragment<TopicsBinding3, TopicsFragment, TopicsPresenter>() {

    override val statusBarConfig: UiSettings?
        get() = if (hideToolbar) null else UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)

    @Inject
    lateinit var topicsPresenter: Provider<TopicsPresenter>

    @Inject
    lateinit var inputFeedbackManager: TouchFeedbackBinder

    val adapter: Lazy<SettingsAdapter> = lazy { ActionInvoker2(13, this).invoke() as SettingsAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page re-created by the pager has lost its constructor values: they come back from its
        // saved state, as LanguageLevelFragment's do.
        hideToolbar = savedInstanceState?.getBoolean("hide_toolbar") ?: hideToolbar
        presenter.changeSource = screenOpenedFrom
            ?: savedInstanceState?.getSerializable("screen_opened_from") as LevelAndTopicsChangeSourceScreen?
            ?: arguments?.getSerializable("screenOpenedFrom") as LevelAndTopicsChangeSourceScreen?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hide_toolbar", hideToolbar)
        outState.putSerializable("screen_opened_from", presenter.changeSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter.value
            ViewClickHelper.setClickAction(btnBack, ActionHandler3(0, this@TopicsFragment))
            tvTitle.text = getString(R.string.settings_topics_for_learning)
            divider.isVisible = !hideToolbar
            btnBack.isVisible = !hideToolbar
            tvTitle.isVisible = !hideToolbar
        }
    }

    override fun createPresenter(): TopicsPresenter = topicsPresenter.get()
}
