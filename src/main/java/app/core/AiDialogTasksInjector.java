/*
 * Component entry point with a single injection method, which fills the tasks dialog's injected
 * members.
 */
package app.core;

import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog;

/**
 * The fragment component's entry point for AiDialogTasksDialog (no Hilt annotation processor runs):
 * its view model comes from the view-model component; the dialog gets its text styler.
 */
public interface AiDialogTasksInjector {
    void injectAiDialogTasksDialog(AiDialogTasksDialog dialog);
}
