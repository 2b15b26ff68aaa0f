/*
 * Declares the one method a component implements to fill a TutorialFragment's dependencies in
 * place.
 */
package app.core;

import com.daldano.presentation.tutorial.tutorial.TutorialFragment;

/**
 * Hand injection of TutorialFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider.
 */
public interface TutorialComponent {
    void injectTutorialFragment(TutorialFragment fragment);
}
