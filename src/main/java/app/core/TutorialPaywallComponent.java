/*
 * Declares the one method a component implements to fill a TutorialPaywallFragment's dependencies
 * in place.
 */
package app.core;

import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;

/**
 * Hand injection of TutorialPaywallFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and text decorator.
 */
public interface TutorialPaywallComponent {
    void injectTutorialPaywallFragment(TutorialPaywallFragment fragment);
}
