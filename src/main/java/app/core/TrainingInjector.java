/*
 * One injection method: an implementation receives a TrainingFragment and fills its fields, which
 * must happen before the fragment uses them.
 */
package app.core;

import com.daldano.presentation.education.TrainingFragment;

/**
 * Hand injection of TrainingFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface TrainingInjector {
    void injectTrainingFragment(TrainingFragment fragment);
}
