/*
 * Declares the one method a component implements to fill a TrialInfoFragment's dependencies in
 * place.
 */
package app.core;

import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;

/**
 * Hand injection of TrialInfoFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's touch feedback and text decorator.
 */
public interface TrialInfoFragment_GeneratedInjector {
    void injectTrialInfoFragment(TrialInfoFragment fragment);
}
