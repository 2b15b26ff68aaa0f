/*
 * Declares the single call that fills VocabularyTestFragment's dependencies.
 */
package app.core;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;

/**
 * Hand injection of VocabularyTestFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the presenter provider, the two resource helpers and the
 * touch feedback.
 */
public interface VocabularyTestInjector {
    /**
     * Must run before the fragment reads any of the four fields it sets.
     */
    void injectVocabularyTestFragment(VocabularyTestFragment fragment);
}
