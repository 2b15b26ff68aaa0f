/*
 * Holds the answers picked for one question in LiveData and updates that list as the user selects
 * answers. It follows the question's multi-choice setting and any answer flagged as exclusive.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

class QuestionViewModel(
    private val question: Question,
    val pickState: OnboardingPrefs,
    val answerLog: EventLogger,
    val analyticsTracker: AnalyticsTrackerImpl
) : BaseViewModel() {

    private val answersLiveData: MutableLiveData<QuestionState> = MutableLiveData()
    val answersData: MutableLiveData<QuestionState> = answersLiveData

    init {
        answersLiveData.value = QuestionState(
            question = question,
            answers = emptyList()
        )
    }


    fun selectAnswer(answer: Answer) {
        // An answer flagged unselectOthers, or any pick on a question without multiple choice,
        // replaces the whole list. If the state value is null, the result stays null in either
        // branch.
        if (answer.unselectOthers || answersLiveData.value?.question?.hasMultiChoice == false) {
            answersLiveData.value =
                answersLiveData.value?.copy(answers = listOf(answer))
        } else {
            // Otherwise exclusive answers are dropped, the new one is appended, and duplicates are
            // removed in first-seen order. For example, [A, None] plus B gives [A, B], and [A, B]
            // plus A stays [A, B].
            answersLiveData.value = answersLiveData.value?.run {
                copy(
                    answers = (answersLiveData.value?.answers?.filterNot { it.unselectOthers } ?: emptyList()).plus(answer).toSet().toList()
                )
            }
        }
    }
}
