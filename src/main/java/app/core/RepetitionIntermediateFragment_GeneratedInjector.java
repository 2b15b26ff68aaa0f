/*
 * Declares the single step that fills a RepetitionIntermediateFragment in place; nothing is
 * returned, so the effect lands only on the fragment passed in.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateFragment;

/**
 * Hand injection of RepetitionIntermediateFragment (no Hilt annotation processor runs): the
 * fragment component implements this and sets the fragment's presenter provider.
 */
public interface RepetitionIntermediateFragment_GeneratedInjector {
    void injectRepetitionIntermediateFragment(RepetitionIntermediateFragment fragment);
}
