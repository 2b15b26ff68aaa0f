/*
 * Reads two values from a SharedPreferences file: a boolean paywall flag and a locale stored as
 * JSON.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Second view of the main preferences ("com.engbright_preferences"), built fresh by the component
 * for ScenarioSync, PaywallExperimentManager, WordCountTracker and SessionManager. App also builds
 * one over "lingver_preference" as LocaleStorage's store of the chosen locale.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Whether the pulse paywall mode is on (PaywallExperimentManager's ScreenLockType.Pulse). It is
     * read under the property's name, as the app's other preference properties are; nothing sets
     * it, so it stays off.
     */
    public final boolean getPulseEnabled() {
        // Creates a new wrapper on each call, so each call reads the currently stored value.
        return new BooleanPref<>(this.prefs, "pulseEnabled", Boolean.FALSE).get();
    }

    /** The locale LocaleStorage.saveLocale stored ("language_key" as JSON); the default locale until one is. */
    public final Locale getLocale() {
        // No stored string means no locale was saved, so the device default is used.
        String json = this.prefs.getString("language_key", null);
        if (json == null) {
            return Locale.getDefault();
        }
        try {
            JSONObject o = new JSONObject(json);
            // All three keys must be present. For example
            // {"language":"en","country":"US","variant":""} gives en_US.
            return new Locale(o.getString("language"), o.getString("country"), o.getString("variant"));
        } catch (org.json.JSONException e) {
            // Malformed JSON or a missing key also falls back to the default locale and does not
            // throw.
            return Locale.getDefault();
        }
    }
}
