/*
 * A single injection entry point, so code that holds the fragment component can inject this
 * fragment without knowing the component's class.
 */
package app.core;

import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;

/**
 * Hand injection of PaywallChallengeFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface PaywallChallengeInjector {
    void injectPaywallChallengeFragment(PaywallChallengeFragment fragment);
}
