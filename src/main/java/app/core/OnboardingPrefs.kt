package app.core

import android.content.SharedPreferences
import com.daldano.domain.model.Answer
import com.daldano.domain.model.Question

/**
 * The onboarding survey answers, one entry per question (keyed by the question id), kept in the
 * onboarding SharedPreferences as the answers' enum names joined with commas.
 */
class OnboardingPrefs(private val preferences: SharedPreferences) {

    /** The saved answers of a question, or null when it has not been answered. */
    fun getAnswers(question: Question): List<Answer>? {
        val stored = preferences.getString(question.id, null) ?: return null
        if (stored.isEmpty()) return emptyList()
        return stored.split(",").mapNotNull { name -> Answer.entries.firstOrNull { it.name == name } }
    }

    fun saveAnswers(question: Question, answers: List<Answer>) {
        preferences.edit().putString(question.id, answers.joinToString(",") { it.name }).apply()
    }
}
