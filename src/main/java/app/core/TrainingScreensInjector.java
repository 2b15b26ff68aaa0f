package app.core;

import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

/**
 * Hand injection of the training screens and their mistake dialog (no Hilt annotation processor
 * runs): the fragment component implements this and sets each one's presenter provider.
 */
public interface TrainingScreensInjector {
    void injectLearningTrainingFragment(LearningTrainingFragment fragment);

    void injectMistakeDialog(MistakeDialog dialog);
}
