/*
 * Keeps two concurrent string maps that initStore fills once from the default shared preferences.
 * It also offers rule-based filtering of the internal map and per-key normalization of values.
 * Each public method returns early when CrashReporter.retainedObjects contains this object. It
 * reports any throwable to CrashReporter instead of propagating it.
 */
package app.core

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Patterns
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds user data restored from shared preferences.
 */
object UserDataStore {
    val userData: ConcurrentHashMap<String, String?> = ConcurrentHashMap()
    val internalUserData: ConcurrentHashMap<String, String?> = ConcurrentHashMap()
    /**
     * Assigned only in initStore; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences
    private val initialized = AtomicBoolean(false)

    /**
     * Returns a fresh map holding the internalUserData entries whose key matches some rule key
     * from UserDataRule.getRules(). It returns null when retained or on any throwable.
     */
    fun getMatchedUserData(): HashMap<String, String?>? {
        val matchedData = internalUserData
        if (CrashReporter.retainedObjects.contains(this)) return null
        try {
            val matchedUserData = HashMap<String, String?>()
            val rules = UserDataRule.ruleSet
            val keySet: MutableSet<String> = HashSet()
            for (rule in UserDataRule.getRules()) {
                keySet.add(rule!!.getKey())
            }
            //  Match only if data can be matched by a rule
            for (key in matchedData.keys) {
                if (keySet.contains(key)) {
                    matchedUserData[key] = matchedData[key]
                }
            }
            return matchedUserData
        } catch (th: Throwable) {
            CrashReporter.reportCrash(this, th)
            return null
        }
    }

    /**
     * Try to load previous user data from cache
     */
    @Synchronized
    fun initStore() {
        if (CrashReporter.retainedObjects.contains(this)) return
        try {
            // The check runs under @Synchronized, so concurrent callers cannot load twice. The
            // flag is set only after both maps load, so a failed attempt lets a later call retry.
            if (initialized.get()) {
                return
            }
            val context = AppContextHolder.getApplicationContext()
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // load user data from cache
            val key = sharedPreferences.getString(
                "com.facebook.appevents.UserDataStore.userData",
                ""
            ) ?: ""
            val value = sharedPreferences.getString(
                "com.facebook.appevents.UserDataStore.internalUserData",
                ""
            ) ?: ""
            // putAll merges with entries already present, and parsed values overwrite keys that
            // are also in the cache.
            userData.putAll(UserDataParser.parse(key))
            internalUserData.putAll(UserDataParser.parse(value))
            initialized.set(true)
        } catch (th: Throwable) {
            CrashReporter.reportCrash(this, th)
        }
    }

    fun normalizeValue(key: String, value: String): String? {
        if (CrashReporter.retainedObjects.contains(this)) {
            return null
        }
        var normValue: String
        try {
            val subSequence = value.trim { it <= ' ' }.lowercase(Locale.getDefault())

            if ("em" == key) {
                normValue =
                    if (Patterns.EMAIL_ADDRESS.matcher(subSequence).matches()) subSequence else ""
            } else if ("ph" == key) {
                normValue = Regex("[^0-9]").replace(subSequence, "")
            } else if ("ge" == key) {
                normValue = if (subSequence.isNotEmpty()) subSequence.substring(0, 1) else ""
                if (normValue != "f" && normValue != "m") {
                    normValue = ""
                }
            } else {
                normValue = subSequence
            }
        } catch (th: Throwable) {
            CrashReporter.reportCrash(this, th)
            return null
        }
        return normValue
    }
}
