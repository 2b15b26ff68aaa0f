/*
 * Reads and writes the flags kept in the given SharedPreferences. Every getter defaults to false
 * when its key is absent. Only showLastScreenOnStart is written here; the other two are read-only.
 */
package app.core

import android.content.SharedPreferences

/**
 * The flags SingleActivity reads on start to decide whether to reopen the last onboarding screen
 * (the AI-dialogs paywall, training or the vocabulary test intro); the onboarding's end sets
 * showLastScreenOnStart, and the vocabulary test's result screen sets it through onResultShown.
 */
class LastScreenPrefs(private val preferences: SharedPreferences) {
    val isRevenueCatInitialized: Boolean
        get() = preferences.getBoolean("isRevenueCatInitialized", false)
    var showLastScreenOnStart: Boolean
        get() = preferences.getBoolean("showLastScreenOnStart", false)
        set(value) = preferences.edit().putBoolean("showLastScreenOnStart", value).apply()
    val isOnboardingCompleted: Boolean
        get() = preferences.getBoolean("isOnboardingCompleted", false)

    /** The vocabulary test's result was shown: from the next start on, the last screen reopens. */
    fun onResultShown() {
        // Setting the flag again when it is already true only rewrites the same value.
        showLastScreenOnStart = true
    }
}
