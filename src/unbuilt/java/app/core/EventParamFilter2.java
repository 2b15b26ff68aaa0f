/*
 * Removes event parameters from a Bundle when a value fails the rules loaded for its key.
 * loadRules reads a JSON array into two static maps from key to rule set: exactRules for entries
 * flagged require_exact_match, and nonExactRules for the rest. filterBundle then drops each key
 * that has rules in either map but whose value matches none of them, and keys without rules are
 * kept. filterBundle does nothing until enabled is true, and loadRules does nothing once enabled
 * is true, so rules must be loaded first. Failures are reported to CrashReporter.reportCrash
 * instead of propagating.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import kotlin.text.Regex;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EventParamFilter2 {
    public static boolean enabled;
    public static final EventParamFilter2 INSTANCE = new EventParamFilter2();
    public static final HashMap nonExactRules = new HashMap();
    public static final HashMap exactRules = new HashMap();

    public static final void filterBundle(Bundle bundle) {
        HashMap hashMap = exactRules;
        // The whole method is skipped while the class is listed in CrashReporter.retainedObjects.
        if (CrashReporter.retainedObjects.contains(EventParamFilter2.class)) {
            return;
        }
        try {
            if (!enabled || bundle == null) {
                return;
            }
            ArrayList arrayList = new ArrayList();
            Set<String> keys = bundle.keySet();
            for (String str : keys) {
                // Values are compared as strings, so the number 5 is tested as "5" and a null
                // value as "null".
                String valueOf = String.valueOf(bundle.get(str));
                EventParamFilter2 eventParamFilter2 = INSTANCE;
                HashMap hashMap2 = nonExactRules;
                boolean hasNonExactRule = hashMap2.get(str) != null;
                boolean hasExactRule = hashMap.get(str) != null;
                if (hasNonExactRule || hasExactRule) {
                    Set<String> set = (Set) hashMap2.get(str);
                    boolean z = false;
                    // z becomes true as soon as a Regex built from a rule returns true from f for
                    // the value. An invalid pattern throws, is reported, and ends the search with
                    // z false.
                    if (!CrashReporter.retainedObjects.contains(eventParamFilter2) && set != null) {
                        try {
                            if (!set.isEmpty()) {
                                Iterator<String> it = set.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    if (new Regex(it.next()).f(valueOf)) {
                                        z = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            CrashReporter.reportCrash(eventParamFilter2, th);
                        }
                    }
                    Set<String> set2 = (Set) hashMap.get(str);
                    boolean z2 = false;
                    if (!CrashReporter.retainedObjects.contains(eventParamFilter2) && set2 != null) {
                        try {
                            if (!set2.isEmpty()) {
                                Iterator<String> it2 = set2.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    String next = it2.next();
                                    // Both strings are lowercased with Locale.ROOT, so the result
                                    // does not depend on the device locale; a rule "USD" matches
                                    // the value "usd".
                                    Locale locale = Locale.ROOT;
                                    String lowerCase = next.toLowerCase(locale);
                                    String lowerCase2 = valueOf.toLowerCase(locale);
                                    if (lowerCase.equals(lowerCase2)) {
                                        z2 = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable th2) {
                            CrashReporter.reportCrash(eventParamFilter2, th2);
                        }
                    }
                    // For a key whose only rule is the exact set {"USD"}, a value "EUR" is queued
                    // for removal and "usd" stays.
                    if (!z && !z2) {
                        arrayList.add(str);
                    }
                }
            }
            // Removal waits until the key loop has finished, so the bundle's key set is not
            // changed while it is being iterated.
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                bundle.remove((String) it3.next());
            }
        } catch (Throwable th3) {
            // A failure here is reported, and any removals already made remain.
            CrashReporter.reportCrash(EventParamFilter2.class, th3);
        }
    }

    public final void loadRules(JSONArray jSONArray) {
        HashMap hashMap = nonExactRules;
        HashMap hashMap2 = exactRules;
        // Loading is skipped for a null array, while enabled is true, or while this instance is
        // listed in CrashReporter.retainedObjects.
        if (CrashReporter.retainedObjects.contains(this) || jSONArray == null || enabled) {
            return;
        }
        try {
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("key");
                // Entries whose key is null or empty are ignored.
                if (string != null && string.length() != 0) {
                    try {
                        // Each element of value adds one rule set, to exactRules or to
                        // nonExactRules depending on its require_exact_match flag.
                        JSONArray jSONArray2 = jSONObject.getJSONArray("value");
                        int length2 = jSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            boolean z = jSONArray2.getJSONObject(i2).getBoolean("require_exact_match");
                            JSONArray jSONArray3 = jSONArray2.getJSONObject(i2).getJSONArray("potential_matches");
                            HashSet parseRuleSet = parseRuleSet(jSONArray3);
                            if (z) {
                                // Rule sets for the same key are merged: an existing set absorbs
                                // the new rules and is put back, so repeated entries add to the
                                // rules instead of replacing them.
                                HashSet hashSet = (HashSet) hashMap2.get(string);
                                if (hashSet != null) {
                                    hashSet.addAll(parseRuleSet);
                                    parseRuleSet = hashSet;
                                }
                                hashMap2.put(string, parseRuleSet);
                            } else {
                                HashSet hashSet2 = (HashSet) hashMap.get(string);
                                if (hashSet2 != null) {
                                    hashSet2.addAll(parseRuleSet);
                                    parseRuleSet = hashSet2;
                                }
                                hashMap.put(string, parseRuleSet);
                            }
                        }
                    } catch (Exception unused) {
                        // If any part of a key's rules cannot be read, both maps drop that key,
                        // including rules merged from earlier entries.
                        hashMap2.remove(string);
                        hashMap.remove(string);
                    }
                }
            }
        } catch (Throwable th) {
            // A failure outside the per-key try, such as a missing "key" field, is reported and
            // ends the load; entries already read are kept.
            CrashReporter.reportCrash(this, th);
        }
    }

    /**
     * Converts potential_matches with JsonArrays.toHashSet. A null result or an Exception gives an
     * empty set. Null is returned only when this instance is in CrashReporter.retainedObjects or a
     * Throwable that is not an Exception is reported.
     */
    public final HashSet parseRuleSet(JSONArray jSONArray) {
        if (CrashReporter.retainedObjects.contains(this)) {
            return null;
        }
        try {
            try {
                HashSet rules = JsonArrays.toHashSet(jSONArray);
                if (rules == null) {
                    return new HashSet();
                }
                return rules;
            } catch (Exception unused) {
                return new HashSet();
            }
        } catch (Throwable th) {
            CrashReporter.reportCrash(this, th);
            return null;
        }
    }
}
