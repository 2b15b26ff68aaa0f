/*
 * Configures the survey step for Question.HOW_MUCH_TIME_IN_DAY as OnboardingScreen.Poll8 and turns
 * its answer into a single daily number. Each state update goes to the base class first. Then the
 * chosen time option is reduced to one value, which is written both to wordsInDay and to
 * analytics.setWordsPerDay on a SurveySevenViewModel scoped to this fragment.
 */
package com.daldano.presentation.new_onboarding.survey_screens.survey7

import androidx.fragment.app.viewModels
import app.core.SurveySevenViewModel
import app.core.QuestionState
import app.core.TransitionMode
import com.engbright.R
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.daldano.presentation.new_onboarding.OnboardingScreen
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment

class Survey7Fragment : OnboardingSurveyFragment() {

    override val screen: OnboardingScreen = OnboardingScreen.Poll8
    override val question: Question = Question.HOW_MUCH_TIME_IN_DAY

    override val transitionMode: TransitionMode
        get() = animationType
    private val animationType = TransitionMode.SHOW_AND_MOVE

    override val isSkippable: Boolean
        get() = false

    val descriptionRes: Int? = null

    override val label: String
        get() = title.value
    private val title = lazy(::buildTitle)

    /**
     * The next button's label.
     */
    private fun buildTitle() = getString(
        R.string.next
    )


    private val viewModel by viewModels<SurveySevenViewModel>()

    override fun updateState(state: QuestionState) {
        super.updateState(state)

        with(viewModel) {
            // The chosen daily time is mapped to 4, 8 or 12 and stored in settings and the repository.
            val minutes = when {
                // Branches are checked in order, so answers holding both the 10-minute option and
                // a longer one give 4; answers with none of the three listed options, including an
                // empty set, give 12.
                Answer.HOW_MUCH_TIME_10_MIN in state.answers -> 4
                Answer.HOW_MUCH_TIME_10_20_MIN in state.answers ||
                    Answer.HOW_MUCH_TIME_20_60_MIN in state.answers -> 8

                else -> 12
            }
            wordsInDay = minutes
            analytics.setWordsPerDay(minutes)
        }
    }
}
