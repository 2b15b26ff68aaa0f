/*
 * Navigation direction for the answer dialog: actionId names the navigation action, and each read
 * of arguments builds a new argument bundle from both strings.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialogArgs
import com.engbright.R

/**
 * From the AI dialog to the answer dialog of a user's message
 * (AiDialogTrainingFragment.onNavigationEvent).
 */
data class ActionAiDialogTrainingFragmentToAiDialogAnswerDialog(val correctAnswer: String, val correction: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_aiDialogTrainingFragment_to_aiDialogAnswerDialog

    override val arguments: Bundle
        get() = AiDialogAnswerDialogArgs(correctAnswer, correction).toBundle()
}
