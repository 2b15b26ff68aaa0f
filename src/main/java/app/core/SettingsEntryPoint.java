/*
 * Declares the one call through which a component fills a SettingsFragment's dependencies.
 */
package app.core;

import com.daldano.presentation.settings.SettingsFragment;

/**
 * Hand injection of SettingsFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider and helpers.
 */
public interface SettingsEntryPoint {
    void injectSettingsFragment(SettingsFragment fragment);
}
