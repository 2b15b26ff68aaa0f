/*
 * Contract the settings fragment component implements so a NotificationSettingsFragment receives
 * its dependencies through one explicit call.
 */
package app.core;

import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;

/** Hand injection of NotificationSettingsFragment: the fragment component implements this. */
public interface NotificationSettingsFragmentInjector {
    void injectNotificationSettingsFragment(NotificationSettingsFragment fragment);
}
