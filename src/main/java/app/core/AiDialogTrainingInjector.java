package app.core;

import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment;

/**
 * The fragment component's entry point for AiDialogTrainingFragment (no Hilt annotation processor
 * runs): its view model comes from the view-model component; the fragment gets its text styler.
 */
public interface AiDialogTrainingInjector {
    void injectAiDialogTrainingFragment(AiDialogTrainingFragment fragment);
}
