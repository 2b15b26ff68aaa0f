/*
 * Declares the one accessor the page's injection calls. The implementing component decides which
 * ViewModelProvider.Factory the page receives.
 */
package app.core;

/**
 * Hand injection of OnboardingCreateProgramFragment (no Hilt annotation processor runs): the fragment
 * component implements this and gives the page its view-model factory.
 */
public interface OnboardingCreateProgramComponent {
    androidx.lifecycle.ViewModelProvider.Factory viewModelFactory();
}
