/*
 * One method: the caller passes the fragment and the implementing component assigns its dependency
 * directly, so the field is set only after this runs.
 */
package app.core;

import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;

/**
 * Hand injection of AllTrainingsCompletedFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider.
 */
public interface AllTrainingsCompletedFragmentInjector {
    void injectAllTrainingsCompletedFragment(AllTrainingsCompletedFragment fragment);
}
