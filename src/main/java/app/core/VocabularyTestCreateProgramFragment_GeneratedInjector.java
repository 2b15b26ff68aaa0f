/*
 * Declares the one injection entry point for the create-program fragment, which the fragment
 * component supplies.
 */
package app.core;

import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment;

/**
 * Hand injection of VocabularyTestCreateProgramFragment: the fragment component implements this
 * and sets its presenter provider and touch feedback.
 */
public interface VocabularyTestCreateProgramFragment_GeneratedInjector {
    /**
     * Call this before the fragment uses its presenter provider or touch feedback.
     */
    void injectVocabularyTestCreateProgramFragment(VocabularyTestCreateProgramFragment fragment);
}
