/*
 * Navigation direction for the tasks dialog: actionId names the action, and each read of arguments
 * packs conversationId into a new argument bundle.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialogArgs
import com.engbright.R

/**
 * From the AI dialog to its tasks dialog, for the dialog's conversation
 * (AiDialogTrainingFragment.onNavigationEvent).
 */
data class ActionAiDialogTrainingFragmentToAiDialogTasksDialog(val conversationId: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_aiDialogTrainingFragment_to_aiDialogTasksDialog

    override val arguments: Bundle
        get() = AiDialogTasksDialogArgs(conversationId).toBundle()
}
