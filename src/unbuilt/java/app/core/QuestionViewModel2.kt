/*
 * On creation, asks the repository for hints to the given question. Only a non-null result is
 * wrapped in an OnboardingSplitState and handed to _hints.
 */
package app.core

import com.daldano.domain.model.Question

internal class QuestionViewModel2(
    private val question: Question,
    private val questionRepository: QuestionRepository,
    private val eventLogger: EventLogger
) : BaseViewModel() {
    private val _hints = sa3<OnboardingSplitState>()
    val hints: sa3<OnboardingSplitState> = _hints
    private var audioPlayer: TrainingDirectionEvent? = null

    init {
        questionRepository.getHints(question)?.let {
            _hints.k(OnboardingSplitState(it))
        }
    }
}
