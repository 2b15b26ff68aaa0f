/*
 * A single-method factory, so a lambda that takes a Question can serve as one.
 */
package app.core

import com.daldano.domain.model.Question

/** Builds a survey page's QuestionViewModel for the page's question (Hilt's assisted view-model factory). */
fun interface QuestionViewModelFactory {
    fun create(question: Question): QuestionViewModel
}
