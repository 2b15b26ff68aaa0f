/*
 * Shows a skippable onboarding step whose title text and goal follow the answer to the
 * HOW_MUCH_TIME_IN_DAY question. Its screen view model comes from the same assisted factory as the
 * split 2 step, keyed by this question. Its answer state is observed into updateState. The
 * activity-scoped NewOnboardingViewModel is made interactive and told the current screen when the
 * animation starts, and it is advanced on continue.
 */
package com.daldano.presentation.new_onboarding.split.split3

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

/**
 * Skippable onboarding step on the minutes a day the user picked.
 */
@AndroidEntryPoint
class OnboardingSplit3Fragment :
    Hilt_OnboardingSplit3Fragment<FragmentOnboardingSplitBinding, OnboardingSplitViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var textDecorator: TypedHolder

    private val viewModel: OnboardingSplitViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<OnboardingSplitViewModel.Factory> { factory ->
                factory.answerFor(Question.HOW_MUCH_TIME_IN_DAY)
            }
        }
    )
    override val screen = OnboardingScreen.Split3
    private val showMode = TransitionMode.SHOW_AND_STAY
    /**
     * This is lazy because getString needs the fragment to be attached to a context.
     */
    private val title by lazy { getString(R.string.great) }
    /**
     * This value is read by isSkippable; unlike the split 2 and split 4 steps, this step may be
     * skipped.
     */
    private val skippable = true

    private val settingsViewModel by activityViewModels<NewOnboardingViewModel>()

    override val label: String
        get() = title
    override val isSkippable: Boolean
        get() = skippable

    override fun createViewModel() = viewModel

    override val transitionMode get() = showMode

    override val iconRes: Int? get() = null

    override fun onPageStarted() {
        // Nothing to do
    }

    /**
     * The split event is sent first, then the shared onboarding view model moves on to the next
     * step.
     */
    override fun onContinue() {
        val states = createViewModel()
        states.trackSplitEventAction()
        settingsViewModel.goNext()
    }

    /**
     * Next is enabled and the screen marked current together with starting playback, not when the
     * view is created.
     */
    override fun startAnimation() {
        binding.animationView.playAnimation()
        settingsViewModel.setInteractive(true)
        settingsViewModel.setCurrentScreen(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same animation file is used for every locale.
        binding.animationView.setAnimation("animations/onboarding/split_3.json")

        createViewModel().state.observe(viewLifecycleOwner) { state ->
            updateState(state)
        }
    }

    private fun updateState(state: AnswersState) {
        val answers = state.answers
        // Branches are checked in order and the first match wins. If the answers held both the
        // 10-minute and the 20–60-minute answer, the 10-minute text and the 120_words goal would
        // be used. An empty answer set falls to the else branch and its 360_words goal. The 10–20
        // and 20–60 answers set the same 240_words goal but show different text.
        val id = when {
            answers.contains(Answer.HOW_MUCH_TIME_10_MIN) -> {
                viewModel.goal = GoalInfo("120_words", 3, 2)
                R.string.even_10_minutes_a_day_is_enough_to_improve_your_english
            }

            answers.contains(Answer.HOW_MUCH_TIME_10_20_MIN) -> {
                viewModel.goal = GoalInfo("240_words", 3, 2)
                R.string.by_spending_10_20_minutes_a_day
            }

            answers.contains(Answer.HOW_MUCH_TIME_20_60_MIN) -> {
                viewModel.goal = GoalInfo("240_words", 3, 2)
                R.string.by_spending_20_60_minutes_a_day
            }

            else -> {
                viewModel.goal = GoalInfo("360_words", 3, 2)
                R.string.english_classes_more_than_1_hour
            }
        }
        // The goal is assigned in every branch before the text is set, so the view model's goal
        // changes together with the title on each state update.
        val title = binding.title
        val decorator = textDecorator
        title.text = decorator.applySpans(getString(id), IntegerState(1), IntegerState(1), IntegerState(1))
    }
}
