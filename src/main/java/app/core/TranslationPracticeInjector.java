/*
 * Declares one inject method per translation practice screen. The implementing component fills in
 * that fragment's dependencies, so each method takes the concrete fragment type it serves.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;

/**
 * Hand injection of the translation practice screens (no Hilt annotation processor runs): the
 * fragment component implements this and sets each screen's presenter provider.
 */
public interface TranslationPracticeInjector {
    void injectTranslationPracticeIntroFragment(TranslationPracticeIntroFragment fragment);

    void injectTranslationPracticeTrainingFragment(TranslationPracticeTrainingFragment fragment);

    void injectTranslationPracticeResultFragment(TranslationPracticeResultFragment fragment);
}
