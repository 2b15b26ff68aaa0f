/*
 * Strips configured parameters from event Bundles. loadConfig reads filter rules from app settings
 * into two static collections: defaultKeys, which applies to every event, and keysByEvent, keyed
 * by event name. filterBundle removes matching keys and records their names as a JSON array under
 * "_filteredKey". Both methods return early when the class or instance is listed in
 * CrashReporter.retainedObjects, and any throwable is passed to reportCrash.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventParamFilter {
    public static final EventParamFilter INSTANCE = new EventParamFilter();
    /**
     * filterBundle does nothing unless enabled is true.
     */
    public static boolean enabled;
    public static HashSet defaultKeys = new HashSet();
    public static HashMap keysByEvent = new HashMap();

    public static final void filterBundle(Bundle bundle, String s) {
        Class<EventParamFilter> c = EventParamFilter.class;
        if (CrashReporter.retainedObjects.contains(c)) {
            return;
        }
        try {
            // Filtering runs only when enabled is true, the bundle is non-null, and there is
            // either a default key set or an entry for event s.
            if (enabled && bundle != null && (!defaultKeys.isEmpty() || keysByEvent.containsKey(s))) {
                JSONArray filtered = new JSONArray();
                try {
                    HashSet set = (HashSet) keysByEvent.get(s);
                    // Iterates over a copy of the key set because keys are removed from the bundle
                    // inside the loop.
                    for (String key : new ArrayList<String>(bundle.keySet())) {
                        EventParamFilter eventParamFilter = INSTANCE;
                        if (!CrashReporter.retainedObjects.contains(eventParamFilter)) {
                            boolean contains;
                            try {
                                contains = defaultKeys.contains(key);
                                if (!contains) {
                                    // A key matches if it is in defaultKeys or in the event's
                                    // non-empty set. For example, with defaultKeys {email} and
                                    // purchase mapped to {phone}, a purchase bundle with email,
                                    // phone and value loses email and phone, and "_filteredKey"
                                    // becomes ["email","phone"].
                                    contains = set != null && (set.isEmpty() ^ true) && set.contains(key);
                                }
                            } catch (Throwable e) {
                                // A failed check is reported, and the loop moves on to the next
                                // key.
                                CrashReporter.reportCrash(eventParamFilter, e);
                                continue;
                            }
                            if (contains) {
                                bundle.remove(key);
                                filtered.put(key);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // The marker entry is added only when at least one key was removed.
                if (filtered.length() > 0) {
                    bundle.putString("_filteredKey", filtered.toString());
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(c, e);
        }
    }

    public final void loadConfig() {
        if (CrashReporter.retainedObjects.contains(this)) {
            return;
        }
        try {
            String appId = SdkConfig.getApplicationId();
            // When no settings are returned, the current rules are left as they are.
            AppSettings settings = AppSettingsManager.queryAppSettings(appId, false);
            if (settings != null) {
                try {
                    // Both collections are reset before parsing, so rules missing from the new
                    // settings stop applying. A parse error partway through keeps only the rules
                    // read up to that point.
                    defaultKeys = new HashSet();
                    keysByEvent = new HashMap();
                    JSONArray rules = settings.paramFilterRules;
                    if (rules != null && rules.length() != 0) {
                        int length = rules.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = rules.getJSONObject(i);
                            boolean hasKey = jsonObject.has("key");
                            boolean hasValue = jsonObject.has("value");
                            // Rules without both a "key" and a "value" field are skipped.
                            if (hasKey && hasValue) {
                                String key = jsonObject.getString("key");
                                JSONArray values = jsonObject.getJSONArray("value");
                                if (values != null) {
                                    HashSet set = JsonUtils.toHashSet(values);
                                    if (set != null) {
                                        // The default entry applies to every event
                                        if (key.equals("_MTSDK_Default_")) {
                                            defaultKeys = set;
                                        } else {
                                            // A repeated event name keeps the set from its last
                                            // rule, and a repeated default entry likewise replaces
                                            // the earlier one.
                                            keysByEvent.put(key, set);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable e) {
            CrashReporter.reportCrash(this, e);
        }
    }
}
