/*
 * Declares the single factory accessor. The implementing component chooses the
 * ViewModelProvider.Factory the select-level page gets.
 */
package app.core;

/**
 * Hand injection of OnboardingSelectLevelFragment (no Hilt annotation processor runs): the
 * fragment component implements this and gives the page its view-model factory (ViewBindingFactory).
 */
public interface OnboardingSelectLevelComponent {
    androidx.lifecycle.ViewModelProvider.Factory viewModelFactory();
}
