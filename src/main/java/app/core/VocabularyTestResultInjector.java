/*
 * Declares the single call a component implements to fill a VocabularyTestResultFragment's
 * injected fields, so the fragment needs no generated injection code.
 */
package app.core;

import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;

/**
 * Hand injection of VocabularyTestResultFragment: the fragment component implements this and sets
 * its presenter factory and touch feedback.
 */
public interface VocabularyTestResultInjector {
    void injectVocabularyTestResultFragment(VocabularyTestResultFragment fragment);
}
