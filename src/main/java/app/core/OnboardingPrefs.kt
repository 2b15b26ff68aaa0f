/*
 * Reads and writes survey answers as Gson JSON strings under each question's id. getAllAnswers
 * walks every Question through getAnswers to build a map keyed by id.
 */
package app.core

import android.content.SharedPreferences
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question
import com.google.gson.Gson

/**
 * The onboarding survey's answers, one preference per question (key = the question's id), kept
 * in the main preferences as a JSON list (AnswerListTypeToken) of the answers' enum names: their ids
 * repeat across questions.
 */
class OnboardingPrefs(private val prefs: SharedPreferences) {

    /** The saved answers of [question] in the order given, or null when it was never answered. */
    fun getAnswers(question: Question): List<Answer>? {
        val saved = prefs.getString(question.id, null) ?: return null
        // Entries that deserialize as null are dropped, so a stored list may come back shorter
        // than it was saved.
        return Gson().fromJson<List<Answer?>>(saved, AnswerListTypeToken().type)?.filterNotNull()
    }

    /** Replaces the saved answers of [question]. */
    fun saveAnswers(question: Question, answers: List<Answer>) {
        // Saving an empty list stores "[]", which getAnswers later returns as an empty list rather
        // than null.
        prefs.edit().putString(question.id, Gson().toJson(answers)).apply()
    }

    /** Question id to answer ids for every answered question, in Question order (for analytics). */
    fun getAllAnswers(): LinkedHashMap<String, List<String>> {
        val all = LinkedHashMap<String, List<String>>()
        for (question in Question.entries) {
            // Unanswered questions are left out of the map rather than mapped to empty lists.
            getAnswers(question)?.let { answers -> all[question.id] = answers.map { it.id } }
        }
        return all
    }
}
