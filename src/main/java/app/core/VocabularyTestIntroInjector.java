/*
 * Declares the single call a component implements to fill a VocabularyTestIntroFragment's injected
 * fields, so the fragment needs no generated injection code.
 */
package app.core;

import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;

/**
 * Hand injection of VocabularyTestIntroFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface VocabularyTestIntroInjector {
    void injectVocabularyTestIntroFragment(VocabularyTestIntroFragment fragment);
}
