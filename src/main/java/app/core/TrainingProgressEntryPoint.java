/*
 * One injection method: an implementation receives the progress fragment and fills its fields
 * before the fragment uses them.
 */
package app.core;

import com.daldano.presentation.trainings.progress.TrainingProgressFragment;

/**
 * Hand injection of TrainingProgressFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider.
 */
public interface TrainingProgressEntryPoint {
    void injectTrainingProgressFragment(TrainingProgressFragment fragment);
}
