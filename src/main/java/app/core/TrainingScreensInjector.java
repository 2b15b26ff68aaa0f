/*
 * One injection method per training screen plus one for the mistake dialog; an implementation
 * receives each instance and fills its fields before it is used. Each method takes its own
 * concrete type, so a new screen needs a method here and in every implementing component.
 */
package app.core;

import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragment;
import com.daldano.presentation.trainings.additional.learning.AdditionalLearningTrainingFragment;
import com.daldano.presentation.trainings.additional.problem.AdditionalProblemTrainingFragment;
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragment;
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragment;
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment;
import com.daldano.presentation.trainings.main_trainings.problem.ProblemWordFragment;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;

/**
 * Hand injection of the training screens and their mistake dialog (no Hilt annotation processor
 * runs): the fragment component implements this and sets each one's presenter provider.
 */
public interface TrainingScreensInjector {
    void injectLearningTrainingFragment(LearningTrainingFragment fragment);

    void injectFastBrainFragment(FastBrainFragment fragment);

    void injectProblemWordFragment(ProblemWordFragment fragment);

    /**
     * The extra rounds' fragments are types of their own, so each needs its own method beside the
     * main screens' methods.
     */
    void injectAdditionalLearningTrainingFragment(AdditionalLearningTrainingFragment fragment);

    void injectAdditionalRepetitionTrainingFragment(AdditionalRepetitionTrainingFragment fragment);

    void injectAdditionalFastBrainFragment(AdditionalFastBrainFragment fragment);

    void injectAdditionalProblemTrainingFragment(AdditionalProblemTrainingFragment fragment);

    void injectMistakeDialog(MistakeDialog dialog);
}
