/*
 * Level selection page: the view model's state supplies a list of levels to a RecyclerView, and
 * the adapter sends user actions back to that view model. startAnimation makes the page
 * interactive and reports the screen at once. Continuing reads the current level from the view
 * model's state, sends it as a user property and as a StageEndedEvent, and then advances the
 * shared NewOnboardingViewModel.
 */
package com.daldano.presentation.new_onboarding.select_level

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.BaseViewModel
import app.core.LanguageLevelState
import app.core.LevelAdapter
import app.core.LevelItemDecoration
import app.core.OnboardingPage
import app.core.OnboardingSelectLevelBinding
import app.core.NewOnboardingViewModel
import app.core.PresenterTask
import app.core.StageEndedEvent
import app.core.TransitionMode
import app.core.ViewBindingFactory
import app.core.toJsonArray
import app.core.toLanguageLevelsString
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class OnboardingSelectLevelFragment :
    Hilt_OnboardingSelectLevelFragment<OnboardingSelectLevelBinding, PresenterTask>(),
    OnboardingPage {
    @Inject
    internal lateinit var viewModelFactory: ViewBindingFactory
    override val screen: OnboardingScreen = OnboardingScreen.Poll1
    override val transitionMode: TransitionMode = TransitionMode.SHOW_AND_MOVE
    override val label: String by lazy {
        getString(R.string.app_continue)
    }
    override val isSkippable: Boolean get() = false

    private val selectLevelViewModel by viewModels<PresenterTask>()

    /**
     * Returns the same fragment-scoped instance held in selectLevelViewModel, so the base and this
     * fragment share one view model.
     */
    override fun createViewModel(): PresenterTask {
        return selectLevelViewModel
    }

    private val onboardingViewModel by activityViewModels<NewOnboardingViewModel>()

    override fun startAnimation() {
        onboardingViewModel.setInteractive(true)
        onboardingViewModel.setCurrentScreen(screen)
    }

    override fun onPageStarted() {
        // interactivity is enabled in startAnimation
    }

    override fun onContinue() {
        // report the selected level
        selectLevelViewModel.apply {
            (stateFlow.value as LanguageLevelState?)?.let {
                val languageLevel = it.languageLevel
                // The level is turned into a string and then a JSON array, and that array is the
                // value of the user property.
                analyticsTracker.sendUserProperties(
                    mapOf(
                        "user_language_level" to languageLevel.toLanguageLevelsString().toJsonArray()
                    )
                )
                eventSink.logEvent(
                    StageEndedEvent(stage = languageLevel.toLanguageLevelsString())
                )
            }
        }
        // Runs whether or not a level was reported.
        onboardingViewModel.goNext()
    }

    override val iconRes: Int? get() = null

    /**
     * Lazy so it is built on first use in onViewCreated; the empty bookmarks provider means the
     * list shows no bookmarks.
     */
    private val adapter: LevelAdapter by lazy {
        LevelAdapter(
            userActions = selectLevelViewModel,
            bookmarksProvider = { listOf() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        with(binding.recyclerView) {
            addItemDecoration(LevelItemDecoration(requireContext(), 0))
            // With no item animator, items change without animation when submitList updates them.
            itemAnimator = null
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed and start again
        // when it is recreated.
        selectLevelViewModel.stateHolder.observe(viewLifecycleOwner, ::updateState)
    }

    private fun updateState(state: OnboardingSelectLevelState) {
        adapter.submitList(state.items)
    }
}
