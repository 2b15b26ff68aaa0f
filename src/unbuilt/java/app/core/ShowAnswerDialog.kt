/*
 * A training event that carries the correct answer and a correction text.
 */
package app.core

data class ShowAnswerDialog(
    val correctAnswer: String,
    val correction: String
) : TrainingEvent()
