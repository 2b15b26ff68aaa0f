/*
 * Lets a component fill the result fragment's dependencies by hand after the fragment is created.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment;

/**
 * Hand injection of ProblemWordsResultFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider.
 */
public interface ProblemWordsResultFragmentInjector {
    void injectProblemWordsResultFragment(ProblemWordsResultFragment fragment);
}
