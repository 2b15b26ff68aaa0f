/*
 * Lets a component fill in a ProgressFragment's dependencies with one call on the given fragment.
 */
package app.core;

import com.daldano.presentation.progress.ProgressFragment;

/**
 * Hand injection of ProgressFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider.
 */
public interface ProgressInjector {
    void injectProgressFragment(ProgressFragment fragment);
}
