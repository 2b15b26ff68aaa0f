/*
 * Runs when the AI dialog's error dialog closes. When the view model's current state holds an
 * error message id, that message is asked for again; otherwise nothing happens.
 */
package app.core

import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment

/**
 * Closing the AI dialog's error dialog (AiDialogTrainingFragment.onNavigationEvent): the message that
 * failed to arrive is asked for again.
 */
class TrainingRetryAction(val fragment: AiDialogTrainingFragment, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.trainingState.value?.loadingErrorMessageId?.let { viewModel.showNextMessage(it) }
    }
}
