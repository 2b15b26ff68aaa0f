/*
 * Holds one onboarding survey question with the answers selected for it.
 */
package app.core

import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

data class OnboardingSurveyState(
    val question: Question,
    val selectedAnswers: List<Answer>
)
