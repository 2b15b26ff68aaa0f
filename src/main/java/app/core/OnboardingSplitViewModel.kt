/*
 * Reads one question's saved answers into LiveData at construction. On continue, it logs whatever
 * GoalInfo the page stored in goal.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

/** The answers a split page is built from. */
data class AnswersState(val answers: List<Answer>)

/**
 * A split page's model (splits 1 to 3): the stored answers of the survey question the page follows
 * (goal, learning now, minutes a day), and the split event its answers chose, sent on continue.
 */
class OnboardingSplitViewModel(question: Question, prefs: OnboardingPrefs, private val eventLogger: EventLogger) : BaseViewModel() {
    /**
     * Answers are read once, so later saves are not reflected. A missing entry becomes an empty
     * list, so the state always holds a list.
     */
    val state = MutableLiveData(AnswersState(prefs.getAnswers(question) ?: emptyList()))

    /** Set when the page renders its answers. */
    var goal: GoalInfo? = null

    fun trackSplitEventAction() {
        // If the page never set goal, nothing is logged.
        goal?.let(eventLogger::log)
    }

    /** Hilt's assisted factory: the page names its question (NavigationFunctionRouter 23-25). */
    fun interface Factory {
        fun answerFor(question: Question): OnboardingSplitViewModel
    }
}
