/*
 * Turns the dialog's assisted factory into its view model, reading the conversation id from
 * navArgs only when invoked, so the dialog's arguments must be set by then.
 */
package app.core

import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog

/**
 * The tasks dialog's view-model creation callback (LazyInitializer kind 4): Hilt's factory gets the
 * conversation id of the dialog's arguments.
 */
class TasksDialogLambda(val dialog: AiDialogTasksDialog, val kind: Int) : (AiDialogTasksViewModel.Factory) -> AiDialogTasksViewModel {
    override fun invoke(factory: AiDialogTasksViewModel.Factory): AiDialogTasksViewModel =
        factory.create(dialog.navArgs.value.conversationId)
}
