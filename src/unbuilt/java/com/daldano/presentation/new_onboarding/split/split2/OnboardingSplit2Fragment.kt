package com.daldano.presentation.new_onboarding.split.split2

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
import app.core.isRtl
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

/**
 * Onboarding step that cannot be skipped and stays visible once shown.
 */
@AndroidEntryPoint
class OnboardingSplit2Fragment :
    OnboardingSplitFragment<FragmentOnboardingSplitBinding, OnboardingSplitViewModel>(FragmentOnboardingSplitBinding::inflate),
    OnboardingStepContract {

    @Inject
    lateinit var textDecorator: TextDecorator

    /**
     * The factory receives screen when the view model is first created, which happens only after
     * the fragment's properties are initialised, so the later declaration of screen is read
     * safely.
     */
    private val viewModel: OnboardingSplitViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<OnboardingSplitViewModel.Factory> { factory ->
                factory.create(screen)
            }
        }
    )
    private val screen = OnboardingScreen.Split2
    private val showMode = TransitionMode.SHOW_AND_STAY
    private val title by lazy { getString(R.string.onboarding_split_2_title) }

    private val settingsViewModel by activityViewModels<SettingsViewModel>()

    override val titleText: String
        get() = title
    override val isSkippable: Boolean
        get() = false

    override fun createViewModel() = viewModel

    override fun getScreen() = screen

    override fun getShowMode() = showMode

    override fun getToolbarTitleRes(): Int? = null

    override fun onScreenOpened() {
        // Nothing to do
    }

    override fun onNextClicked() {
        val states = createViewModel()
        // A pending event is dispatched before the shared settings view model advances, so it is
        // handled while this step is still current.
        states.pendingEvent?.let { event ->
            states.dispatcher.dispatch(event)
        }
        settingsViewModel.onNextClicked()
    }

    override fun onAnimationEnd() {
        // Completion is recorded and the screen marked shown only once the animation has finished
        // playing, not when the view is created.
        binding.animationView.g()
        settingsViewModel.setOnboardingCompleted(true)
        settingsViewModel.markScreenShown(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // RTL layouts load a mirrored animation file; the view model and events stay the same in
        // both directions.
        val animationPath = if (requireContext().isRtl()) {
            "animations/onboarding/split_2-rtl.json"
        } else {
            "animations/onboarding/split_2.json"
        }
        binding.animationView.setAnimation(animationPath)

        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

}
