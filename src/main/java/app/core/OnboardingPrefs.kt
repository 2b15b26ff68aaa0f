package app.core

import android.content.SharedPreferences
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

/**
 * The onboarding survey's answers, one preference per question (key = the question's id), kept
 * in the main preferences. Answers are stored by enum name: their ids repeat across questions.
 */
class OnboardingPrefs(private val prefs: SharedPreferences) {

    /** The saved answers of [question] in the order given, or null when it was never answered. */
    fun getAnswers(question: Question): List<Answer>? {
        val saved = prefs.getString(question.id, null) ?: return null
        return saved.split(',').mapNotNull { name -> Answer.entries.firstOrNull { it.name == name } }
    }

    /** Replaces the saved answers of [question]. */
    fun saveAnswers(question: Question, answers: List<Answer>) {
        prefs.edit().putString(question.id, answers.joinToString(",") { it.name }).apply()
    }

    /** Question id to answer ids for every answered question, in Question order (for analytics). */
    fun getAllAnswers(): LinkedHashMap<String, List<String>> {
        val all = LinkedHashMap<String, List<String>>()
        for (question in Question.entries) {
            getAnswers(question)?.let { answers -> all[question.id] = answers.map { it.id } }
        }
        return all
    }
}
