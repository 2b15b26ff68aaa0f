/*
 * FragmentScreenComponent implements this hook and gives the fragment a factory that builds a
 * FastBrainIntermediatePresenter over the app's WordRepository on each call.
 */
package app.core;

import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragment;

/**
 * Hand injection of FastBrainIntermediateFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider.
 */
public interface FastBrainIntermediateFragmentInjector {
    void injectFastBrainIntermediateFragment(FastBrainIntermediateFragment fragment);
}
