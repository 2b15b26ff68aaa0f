/*
 * Contract the onboarding fragment component implements so a NewOnboardingFragment receives its
 * dependencies through one explicit call.
 */
package app.core;

import com.daldano.presentation.new_onboarding.NewOnboardingFragment;

/**
 * Hand injection of NewOnboardingFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's touch feedback binder.
 */
public interface NewOnboardingComponent {
    void injectNewOnboardingFragment(NewOnboardingFragment fragment);
}
