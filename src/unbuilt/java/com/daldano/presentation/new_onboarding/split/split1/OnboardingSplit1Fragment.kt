package com.daldano.presentation.new_onboarding.split.split1

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.OnboardingSplit1Binding
import app.core.OnboardingSplitViewModel
import app.core.OnboardingStep
import app.core.OnboardingViewModel
import app.core.PixelSizeSpan
import app.core.ProblemCardsBinding
import app.core.TextStyleSpan
import app.core.TypedHolder
import app.core.TransitionMode
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import javax.inject.Inject

class OnboardingSplit1Fragment :
    Hilt_OnboardingSplit1Fragment<
            OnboardingSplit1Binding,
            OnboardingSplitViewModel>(), OnboardingStep {

    override val screen = OnboardingScreen.Split1
    override val screenMode = TransitionMode.SHOW_AND_STAY

    override val isSkippable: Boolean
        get() = false
    override val progressValue: Int?
        get() = null

    override val title: String by lazy { getString(R.string.R3_X_countries_and_growing_rapidly) }

    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    /**
     * This adds a new card to the container on every call, so calling it twice leaves two cards.
     */
    fun setupDescription() {
        // Both spans are style 1, and applySpans receives them in the same order.
        binding.descriptionText.text = textDecorator.applySpans(
            getString(R.string.you_will_be_able_to_communicate_comfortably),
            TextStyleSpan(1),
            TextStyleSpan(1)
        )

        // The card is inflated with attachToRoot false so that it picks up the container's layout
        // params, and addView then attaches it once.
        val card = ProblemCardsBinding.bind(layoutInflater.inflate(R.layout.view_onboarding_split_1_2, binding.container, false))
        card.leftCardTitle.text = textDecorator.applySpans(
            getString(R.string.sixty_one_countries),
            PixelSizeSpan(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        card.topCardTitle.text = textDecorator.applySpans(
            getString(R.string.thirty_countries),
            PixelSizeSpan(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        card.bottomCardTitle.text = textDecorator.applySpans(
            getString(R.string.thirty_three_countries),
            PixelSizeSpan(resources.getDimensionPixelSize(R.dimen.textH4_2))
        )
        binding.container.addView(card.root)

    }

    override fun createViewModel(): OnboardingSplitViewModel = viewModel

    /**
     * The view model is scoped to the grandparent fragment, so both parent fragments must exist
     * whenever it is first read; requireParentFragment throws otherwise.
     */
    private val viewModel by viewModels<OnboardingSplitViewModel>(
        { requireParentFragment().requireParentFragment() },
        { defaultViewModelCreationExtras }
    )

    /**
     * This screen registers no listeners of its own, so there is nothing to remove.
     */
    override fun clearListeners() {

    }

    /**
     * The split event is tracked before the step is marked completed.
     */
    override fun onContinue() {
        viewModel.trackSplitEventAction()
        onboardingViewModel.markStepCompleted()
    }

    override fun initOnboarding() {
        onboardingViewModel.setNavigationEnabled(true)
        onboardingViewModel.setScreen(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state.observe(viewLifecycleOwner, ::updateState)
    }

    @Inject
    lateinit var textDecorator: TypedHolder
}
