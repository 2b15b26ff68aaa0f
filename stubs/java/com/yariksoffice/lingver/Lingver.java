/*
 * Stand-in for Lingver (com.yariksoffice.lingver:lingver), the app-locale library, which no registry
 * here serves. Only what the app calls: init, getInstance, setLocale, getLocale. Like Lingver it keeps
 * the chosen locale in its own preferences ("lingver_preference": "language_key" as JSON and
 * "follow_system_locale_key") and applies it to the default locale and to the given and application
 * contexts' resources.
 */
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class Lingver {
    private static Lingver instance;

    private final SharedPreferences prefs;

    private Lingver(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Lingver init(Application application, Locale defaultLocale) {
        if (instance != null) {
            throw new IllegalStateException("Already initialized");
        }
        instance = new Lingver(application.getSharedPreferences("lingver_preference", Context.MODE_PRIVATE));
        if (!instance.prefs.contains("language_key")) {
            instance.persist(defaultLocale);
            instance.prefs.edit().putBoolean("follow_system_locale_key", true).apply();
        }
        instance.apply(application, instance.getLocale());
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver should be initialized first");
        }
        return instance;
    }

    public Locale getLocale() {
        String json = prefs.getString("language_key", null);
        if (json == null) {
            return Locale.getDefault();
        }
        try {
            JSONObject o = new JSONObject(json);
            return new Locale(o.getString("language"), o.optString("country"), o.optString("variant"));
        } catch (JSONException e) {
            return Locale.getDefault();
        }
    }

    public void setLocale(Context context, Locale locale) {
        prefs.edit().putBoolean("follow_system_locale_key", false).apply();
        persist(locale);
        apply(context, locale);
    }

    private void persist(Locale locale) {
        try {
            JSONObject o = new JSONObject();
            o.put("language", locale.getLanguage());
            o.put("country", locale.getCountry());
            o.put("variant", locale.getVariant());
            prefs.edit().putString("language_key", o.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        for (Context c : new Context[]{context, context.getApplicationContext()}) {
            if (c == null) {
                continue;
            }
            Resources res = c.getResources();
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
