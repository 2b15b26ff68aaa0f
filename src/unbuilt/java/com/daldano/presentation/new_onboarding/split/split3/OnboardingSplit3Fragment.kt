package com.daldano.presentation.new_onboarding.split.split3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.FragmentOnboardingSplitBinding
import app.core.OnboardingSplitFragment
import app.core.OnboardingSplitViewModel
import app.core.OnboardingStepContract
import app.core.SettingsViewModel
import app.core.TextDecorator
import app.core.TransitionMode
import app.core.WordsState
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

/**
 * Skippable onboarding step that loads words for the view model when its animation ends.
 */
@AndroidEntryPoint
class OnboardingSplit3Fragment :
    OnboardingSplitFragment<FragmentOnboardingSplitBinding, OnboardingSplitViewModel>(FragmentOnboardingSplitBinding::inflate),
    OnboardingStepContract {

    @Inject
    lateinit var textDecorator: TextDecorator

    private val viewModel: OnboardingSplitViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<OnboardingSplitViewModel.Factory> { factory ->
                factory.create(screen)
            }
        }
    )
    private val screen = OnboardingScreen.Split3
    private val showMode = TransitionMode.SHOW_AND_STAY
    private val title by lazy { getString(R.string.onboarding_split_3_title) }
    private val skippable = true

    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    override val titleText: String
        get() = title
    override val isSkippable: Boolean
        get() = skippable

    override fun createViewModel() = viewModel

    override fun getScreen() = screen

    override fun getShowMode() = showMode

    override fun getToolbarTitleRes(): Int? = null

    override fun onScreenOpened() {
        // Nothing to do
    }

    /**
     * The pending event is dispatched first, then the shared settings view model moves on to the
     * next step.
     */
    override fun onNextClicked() {
        val states = createViewModel()
        states.pendingEvent?.let { event ->
            states.dispatcher.dispatch(event)
        }
        settingsViewModel.onNextClicked()
    }

    override fun onAnimationEnd() {
        val viewModel = createViewModel()
        // Words are stored only when the provider returns a non-null result; otherwise the words
        // state is left unchanged.
        viewModel.wordsProvider.provide(viewModel.wordsSource)?.let { words ->
            viewModel.wordsState.set(WordsState.WordsLoaded(words))
        }
        binding.animationView.g()
        settingsViewModel.setOnboardingCompleted(true)
        settingsViewModel.markScreenShown(screen)
    }

    /**
     * Unlike the previous split screen, this one uses a single animation file for both layout
     * directions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.setAnimation("animations/onboarding/split_3.json")

        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }
}
