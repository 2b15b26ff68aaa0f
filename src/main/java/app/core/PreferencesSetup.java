/*
 * Groups the preference objects the application creates at start-up so they can be handed around
 * as one holder. It only stores the references it is given.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * The preference stores the App keeps from start-up (built once by BaseBrightApplication): the main
 * SharedPreferences, its AppComponent2 wrapper, the level preferences and the notification/sound
 * switches.
 */
public final class PreferencesSetup {
    public final SharedPreferences preferences;
    public final AppComponent2 preferenceCache;
    public final LanguageLevelPrefs languageLevelPrefs;
    public final NotificationSwitchState switchState;

    /**
     * Every argument is kept as given; nothing is copied or validated.
     */
    public PreferencesSetup(SharedPreferences preferences, AppComponent2 preferenceCache, LanguageLevelPrefs languageLevelPrefs, NotificationSwitchState switchState) {
        this.preferences = preferences;
        this.preferenceCache = preferenceCache;
        this.languageLevelPrefs = languageLevelPrefs;
        this.switchState = switchState;
    }
}
