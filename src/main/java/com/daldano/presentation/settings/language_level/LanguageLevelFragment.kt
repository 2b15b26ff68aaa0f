/*
 * Screen for changing the user's language level, shown as a list with an optional toolbar made of
 * a back button, a title and a divider. The fragment works out which screen it was opened from and
 * stores it on the presenter. hideToolbar controls the toolbar views and whether a status bar
 * config is given. Both values go into saved state and are read back on re-creation, when the
 * constructor values are back to their defaults.
 */
package com.daldano.presentation.settings.language_level

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.core.FragmentLambdaFunction
import app.core.LanguageLevelPresenter
import app.core.SettingsAdapter
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.TopicsBinding3
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.setOnSafeClickListener
import com.daldano.domain.analytics.AppEvent.LevelAndTopicsChangeSourceScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LanguageLevelFragment(
    private val screenOpenedFrom: LevelAndTopicsChangeSourceScreen? = null,
    private var hideToolbar: Boolean = false
) : Hilt_LanguageLevelFragment<TopicsBinding3, LanguageLevelFragment, LanguageLevelPresenter>() {
    /**
     * Recomputed on every read; while the toolbar is hidden, the fragment gives no status bar
     * config.
     */
    override val statusBarConfig: UiSettings?
        get() =
            if (hideToolbar) {
                null
            } else {
                UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)
            }

    @Inject
    lateinit var languageLevelPresenter: Provider<LanguageLevelPresenter>

    private val navArgs by navArgs<LanguageLevelFragmentArgs>()

    /**
     * Nullable, so the adapter must cope with a missing feedback manager.
     */
    @Inject
    var inputFeedbackManager: TouchFeedbackBinder? = null

    val adapter: Lazy<SettingsAdapter> = lazy { FragmentLambdaFunction(1, this).invoke() as SettingsAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored values are used only when both keys exist. Otherwise the source comes from the
        // constructor or, if that is null, from the navigation argument.
        if (
            savedInstanceState != null &&
            savedInstanceState.containsKey("hide_toolbar") &&
            savedInstanceState.containsKey("screen_opened_from")
        ) {
            hideToolbar = savedInstanceState.getBoolean("hide_toolbar")
            presenter.sourceScreen =
                savedInstanceState.getSerializable("screen_opened_from") as LevelAndTopicsChangeSourceScreen
        } else {
            presenter.sourceScreen =
                screenOpenedFrom ?: navArgs.screenOpenedFrom
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putBoolean("hide_toolbar", hideToolbar)
            putSerializable("screen_opened_from", presenter.sourceScreen)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.adapter = adapter.value
            btnBack.setOnSafeClickListener { presenter.onBack() }
            tvTitle.text = getString(R.string.settings_my_level)
            // The three toolbar views follow the same flag, so they show or hide together.
            divider.isVisible = !hideToolbar
            btnBack.isVisible = !hideToolbar
            tvTitle.isVisible = !hideToolbar
        }
    }

    override fun createPresenter() = languageLevelPresenter.get()
}
