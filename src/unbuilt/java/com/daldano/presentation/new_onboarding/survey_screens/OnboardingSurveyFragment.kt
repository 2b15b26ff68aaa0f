package com.daldano.presentation.new_onboarding.survey_screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.CheckBoxModel
import app.core.CheckBoxModelWrapper
import app.core.OnboardingStepContract
import app.core.OnboardingSurveyBinding
import app.core.OnboardingSurveyInflater
import app.core.OnboardingViewModel
import app.core.OptionItem
import app.core.PracticeOptionModel
import app.core.QuestionViewModel
import app.core.QuestionViewModelFactory
import app.core.SurveyAgeState
import app.core.SurveyBarriersState
import app.core.SurveyDailyUsageState
import app.core.SurveyDecoration
import app.core.SurveyGoalState
import app.core.SurveyHowFastState
import app.core.SurveyHowMuchTimeState
import app.core.SurveyLearnBeforeState
import app.core.SurveyLearnNowState
import app.core.SurveyMostDifficultState
import app.core.TextViewModel
import app.core.TitleItem
import app.core.ViewPagerAdapter
import com.daldano.domain.model.Question
import com.engbright.R
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject

abstract class OnboardingSurveyFragment :
    Hilt_OnboardingSurveyFragment<OnboardingSurveyBinding, QuestionViewModel>(
        OnboardingSurveyInflater.INFLATER
    ),
    OnboardingStepContract {

    @Inject
    lateinit var questionViewModelFactory: QuestionViewModelFactory
    abstract val question: Question
    /**
     * The factory gets this screen's question when the view model is first created, so a subclass
     * must have question ready by first access.
     */
    private val viewModel by viewModels<QuestionViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<QuestionViewModelFactory> { factory ->
                factory.create(question)
            }
        }
    )
    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    private val adapter by lazy {
        ViewPagerAdapter()
    }

    final override fun onStepStart() {}

    override fun onContinueClicked() {
        with(viewModel) {
            // If no answers have been published yet, nothing is saved or logged, but the flow
            // still moves on below.
            answersLiveData.value?.let { state ->
                pickState.selectAnswer(question, state.answers)            //save result
                answerRules.store(pickState.build())
                //ANALYTICS
                when (question) {
                    Question.AGE -> SurveyAgeState
                    Question.GOAL -> SurveyGoalState
                    Question.DAILY_USAGE -> SurveyDailyUsageState
                    Question.LEARN_BEFORE -> SurveyLearnBeforeState
                    Question.LEARN_NOW -> SurveyLearnNowState
                    Question.HOW_FAST -> SurveyHowFastState
                    Question.HOW_MUCH_TIME_IN_DAY -> SurveyHowMuchTimeState
                    Question.MOST_DIFFICULT -> SurveyMostDifficultState
                    Question.BARRIERS -> SurveyBarriersState
                }.let { event -> answerLog.log(event) }
                // end of analytics area
            }
        }

        onboardingViewModel.moveNext()
    }

    final override fun onEnter() {
        // Continue is enabled only when at least one answer is already picked; a null state counts
        // as nothing picked.
        onboardingViewModel.setNextEnabled(viewModel.answersLiveData.value?.answers?.isNotEmpty() == true)
        onboardingViewModel.onScreenEntered(screen)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            adapter = this@OnboardingSurveyFragment.adapter
            // With the item animator turned off, a selection change redraws items at once instead
            // of animating.
            itemAnimator = null
            addItemDecoration(SurveyDecoration(requireContext(), 2), -1)
        }
        viewModel.state
            .observe(viewLifecycleOwner, this::updateState)
    }

    final override fun createViewModel(): QuestionViewModel {
        return viewModel
    }

    /**
     * Each state rebuilds the whole list: the title item first, then one item per answer, in the
     * order the question defines.
     */
    open fun updateState(state: OnboardingSurveyState) {
        adapter.submitList(buildList {
            state.question.run {
                add(TitleItem(id, TextViewModel(requireContext().resources.getString(questionRes), R.style.Medium_Title_4, requireContext().getColor(R.color.text_onboarding_1))))
            }
            state.question.answers.forEach { answer ->
                val contains = state.answers.contains(answer)
                with(answer) {
                    add(
                        if (state.question.singlePick) {
                            OptionItem(id,
                                PracticeOptionModel(
                                    requireContext().getString(answer.textRes),
                                    imageOptionRes = imageRes,
                                    textColor = if (contains) R.color.text_primary else R.color.text_onboarding_1,
                                    iconBgResId = if (imageRes != null) R.color.card_questionnaire_icon_bg else null,
                                    backgroundResId = if (contains) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                                    active = contains
                                )
                            )
                        } else {
                            CheckBoxModelWrapper(
                                CheckBoxModel(
                                    id = answer.id,
                                    text = requireContext().getString(answer.textRes),
                                    imageRes = answer.imageRes,
                                    iconBgResId = if (answer.imageRes != null) R.color.card_questionnaire_icon_bg else null,
                                    textBgResId = if (contains) R.color.card_questionnaire_text_bg_active else R.color.card_questionnaire_text_bg,
                                    textColor = if (contains) R.color.text_primary else R.color.text_onboarding_1,
                                    isSelected = contains
                                )
                            )
                        }
                    )
                }
            }
        }) { }
        // Continue is enabled again from every new state, so clearing all picks turns it off.
        onboardingViewModel.setNextEnabled(state.answers.isNotEmpty())
    }
}
