package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Second view of the main preferences ("com.engbright_preferences"), built fresh by the component
 * for ScenarioSync, PaywallExperimentManager, WordCountTracker and SessionManager.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /** Whether the pulse paywall mode is on (PaywallExperimentManager's ScreenLockType.Pulse); off until set. */
    public final boolean getPulseEnabled() {
        return new BooleanPref<>(this.prefs, "pulseEnabled", Boolean.FALSE).get();
    }
}
