/*
 * Provides the base for onboarding survey pages: a subclass names the question, and the view model
 * is built for that question by a Hilt factory passed through the creation extras. Each
 * answersData emission rebuilds the list as a title followed by one item per answer. Single-choice
 * questions use option items and multi-choice questions use checkbox wrappers, each styled by
 * whether the answer is selected. Each emission also sets the shared interactive flag. A click
 * maps the answer id back to the question's answer and forwards it to the view model. onContinue
 * saves the answers, sends user properties, logs the question's event and advances.
 */
package com.daldano.presentation.new_onboarding.survey_screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.CheckBoxModelWrapper
import app.core.LevelItemDecoration
import app.core.NewOnboardingViewModel
import app.core.OnboardingPage
import app.core.OnboardingSurveyBinding
import app.core.OptionItem
import app.core.PracticeOptionModel
import app.core.QuestionViewModel
import app.core.QuestionState
import app.core.QuestionViewModelFactory
import app.core.SurveyAgeState
import app.core.SurveyBarriersState
import app.core.SurveyDailyUsageState
import app.core.SurveyGoalState
import app.core.SurveyHowFastState
import app.core.SurveyHowMuchTimeState
import app.core.SurveyLearnBeforeState
import app.core.SurveyLearnNowState
import app.core.SurveyMostDifficultState
import app.core.TextViewModel
import app.core.TitleItem
import app.core.ViewPagerAdapter
import app.core.imageRes
import app.core.questionRes
import app.core.textRes
import com.daldano.domain.model.Question
import com.engbright.R
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

abstract class OnboardingSurveyFragment :
    Hilt_OnboardingSurveyFragment<OnboardingSurveyBinding, QuestionViewModel>(),
    OnboardingPage {

    @Inject
    lateinit var questionViewModelFactory: QuestionViewModelFactory
    abstract val question: Question
    /**
     * The factory reads question when viewModel is first accessed, so a subclass's question must
     * already be set at that point.
     */
    private val viewModel by viewModels<QuestionViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<QuestionViewModelFactory> { factory ->
                factory.create(question)
            }
        }
    )
    private val onboardingViewModel by activityViewModels<NewOnboardingViewModel>()

    private val adapter by lazy {
        ViewPagerAdapter(::onAnswerClicked)
    }

    private fun onAnswerClicked(answerId: String) {
        // first throws if no answer has this id, so the ids in the list built by updateState must
        // match question.answers.
        viewModel.selectAnswer(question.answers.first { it.id == answerId })
    }

    override val iconRes: Int? get() = null

    final override fun onPageStarted() {}

    override fun onContinue() {
        with(viewModel) {
            // With no value yet, nothing is saved or logged, but goNext below still runs.
            answersData.value?.let { state ->
                pickState.saveAnswers(question, state.answers)            //save result
                // Runs after saveAnswers, so the properties sent already include this question's
                // answers.
                analyticsTracker.sendUserProperties(pickState.getAllAnswers())
                //ANALYTICS
                when (question) {
                    Question.AGE -> SurveyAgeState.INSTANCE
                    Question.GOAL -> SurveyGoalState
                    Question.DAILY_USAGE -> SurveyDailyUsageState
                    Question.LEARN_BEFORE -> SurveyLearnBeforeState
                    Question.LEARN_NOW -> SurveyLearnNowState
                    Question.HOW_FAST -> SurveyHowFastState
                    Question.HOW_MUCH_TIME_IN_DAY -> SurveyHowMuchTimeState
                    Question.MOST_DIFFICULT -> SurveyMostDifficultState
                    Question.BARRIERS -> SurveyBarriersState.INSTANCE
                }.let { event -> answerLog.log(event) }
                // end of analytics area
            }
        }

        onboardingViewModel.goNext()
    }

    final override fun startAnimation() {
        // A missing state or an empty selection counts as false, so the page stays non-interactive
        // until an answer is picked.
        onboardingViewModel.setInteractive(viewModel.answersData.value?.answers?.isNotEmpty() == true)
        onboardingViewModel.setCurrentScreen(screen)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            adapter = this@OnboardingSurveyFragment.adapter
            // Every selection resubmits the whole list, and with no item animator the items swap
            // without change animations.
            itemAnimator = null
            // Index -1 appends this decoration after any that are already there.
            addItemDecoration(LevelItemDecoration(requireContext(), 2), -1)
        }
        viewModel.answersData
            .observe(viewLifecycleOwner, this::updateState)
    }

    final override fun createViewModel(): QuestionViewModel {
        return viewModel
    }

    /**
     * Open so subclasses can replace how the list is built. The title uses the question id, and
     * each answer uses its own id.
     */
    open fun updateState(state: QuestionState) {
        adapter.submitList(buildList {
            state.question.run {
                add(TitleItem(id, TextViewModel(requireContext().resources.getString(questionRes), styleRes = R.style.Medium_Title_4, textColor = requireContext().getColor(R.color.text_onboarding_1))))
            }
            state.question.answers.forEach { answer ->
                val contains = state.answers.contains(answer)
                with(answer) {
                    add(
                        if (!state.question.hasMultiChoice) {
                            OptionItem(id,
                                PracticeOptionModel(
                                    id,
                                    requireContext().getString(answer.textRes),
                                    icon = imageRes,
                                    titleTextColor = if (contains) R.color.text_primary else R.color.text_onboarding_1,
                                    iconBackgroundColor = if (imageRes != null) R.color.card_questionnaire_icon_bg else null,
                                    contentBackgroundColor = if (contains) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                                    state = if (contains) 1 else 0
                                )
                            )
                        } else {
                            CheckBoxModelWrapper(
                                PracticeOptionModel(
                                    id = answer.id,
                                    titleText = requireContext().getString(answer.textRes),
                                    icon = answer.imageRes,
                                    iconBackgroundColor = if (answer.imageRes != null) R.color.card_questionnaire_icon_bg else null,
                                    contentBackgroundColor = if (contains) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                                    titleTextColor = if (contains) R.color.text_primary else R.color.text_onboarding_1,
                                    state = if (contains) 1 else 0
                                )
                            )
                        }
                    )
                }
            }
        }) { }
        // Re-evaluated on every emission, so clearing all selections makes the page
        // non-interactive again.
        onboardingViewModel.setInteractive(state.answers.isNotEmpty())
    }
}
