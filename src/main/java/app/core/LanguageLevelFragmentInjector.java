/*
 * Declares the single injection method for LanguageLevelFragment, which the component implementing
 * this interface provides.
 */
package app.core;

import com.daldano.presentation.settings.language_level.LanguageLevelFragment;

/** Hand injection of LanguageLevelFragment: the fragment component implements this. */
public interface LanguageLevelFragmentInjector {
    void injectLanguageLevelFragment(LanguageLevelFragment fragment);
}
