/*
 * Shows an onboarding step whose title text and goal depend on the answers to the LEARN_NOW
 * question. The screen-scoped OnboardingSplitViewModel is built through a Hilt assisted factory
 * keyed by that question. Its answer state drives updateState, which also sets the view model's
 * goal. The activity-scoped NewOnboardingViewModel is shared with the other steps: startAnimation
 * makes it interactive and marks this screen current, and onContinue advances it. The step cannot
 * be skipped and has no icon.
 */
package com.daldano.presentation.new_onboarding.split.split2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.AnswersState
import app.core.FragmentOnboardingSplitBinding
import app.core.GoalInfo
import app.core.IntegerState
import app.core.LocaleUtils
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.OnboardingSplitViewModel
import app.core.TypedHolder
import app.core.TransitionMode
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingSplit2Fragment :
    Hilt_OnboardingSplit2Fragment<FragmentOnboardingSplitBinding, OnboardingSplitViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var textDecorator: TypedHolder

    /**
     * The factory callback picks which question's answers this view model exposes; the split 3
     * step uses the same view model class with a different question.
     */
    private val viewModel: OnboardingSplitViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<OnboardingSplitViewModel.Factory> { factory ->
                factory.answerFor(Question.LEARN_NOW)
            }
        }
    )
    override val screen = OnboardingScreen.Split2
    private val showMode = TransitionMode.SHOW_AND_STAY
    /**
     * This is lazy because getString needs an attached context, which does not exist yet when the
     * fragment object is constructed.
     */
    private val title by lazy { getString(R.string.onboarding_split_2_title) }

    private val settingsViewModel by activityViewModels<NewOnboardingViewModel>()

    override val label: String
        get() = title
    override val isSkippable: Boolean
        get() = false

    override fun createViewModel() = viewModel

    override val transitionMode get() = showMode

    override val iconRes: Int? get() = null

    override fun onPageStarted() {
        // Nothing to do
    }

    override fun onContinue() {
        val states = createViewModel()
        // The split event is sent before the shared onboarding view model advances, so it is
        // handled while this step is still current.
        states.trackSplitEventAction()
        settingsViewModel.goNext()
    }

    override fun startAnimation() {
        // Next is enabled and the screen marked shown once the animation starts playing, not when
        // the view is created.
        binding.animationView.playAnimation()
        settingsViewModel.setInteractive(true)
        settingsViewModel.setCurrentScreen(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Right-to-left locales load a separate animation file.
        val animationPath = if (LocaleUtils.isRtl(requireContext())) {
            "animations/onboarding/split_2-rtl.json"
        } else {
            "animations/onboarding/split_2.json"
        }
        binding.animationView.setAnimation(animationPath)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // updateState does not touch a binding whose view is gone.
        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

    private fun updateState(state: AnswersState) {
        val answers = state.answers
        // support is true for a tutor or school answer, and main is true for either of those or a
        // native-language answer. For example, answers {LEARN_SCHOOL} make main true, so the goal
        // becomes support_method and the rapid-progress text is shown. Answers with none of the
        // three, including an empty set, take the other branch.
        val support = answers.contains(Answer.LEARN_TUTOR) || answers.contains(Answer.LEARN_SCHOOL)
        val main = answers.contains(Answer.LEARN_NATIVE) || support
        // Each state update sets the goal and then the title, so the goal always matches the text
        // currently shown.
        val id = if (main) {
            viewModel.goal = GoalInfo("support_method", 2, 2)
            R.string.bright_will_help_you_make_rapid_progress
        } else {
            viewModel.goal = GoalInfo("main_method", 2, 2)
            R.string.bright_will_help_you_make_a_significant_leap
        }
        val title = binding.title
        val decorator = textDecorator
        title.text = decorator.applySpans(getString(id), IntegerState(1), IntegerState(1))
    }
}
