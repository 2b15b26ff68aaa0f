/*
 * View model that holds the answer dialog's two texts, built once from its creation arguments.
 */
package app.core

import androidx.lifecycle.MutableLiveData

/**
 * The answer dialog's texts: the answer it would be more correct to say and the explanation of the
 * correction, from the dialog's arguments (AiDialogAnswerClickHandler mode 1 builds it).
 */
class AiDialogAnswerViewModel(correctAnswer: String, correction: String) : BaseViewModel() {

    /**
     * Set once at construction; nothing in this class posts a new value, so observers always see
     * the same pair.
     */
    val state = MutableLiveData(AnswerText(correctAnswer, correction))

    /** Hilt's assisted factory, which the dialog's creation callback is handed. */
    fun interface Factory {
        fun create(correctAnswer: String, correction: String): AiDialogAnswerViewModel
    }
}

/** What the answer dialog shows (AiDialogAnswerDialog.updateState). */
data class AnswerText(val correct: String, val correction: String)
