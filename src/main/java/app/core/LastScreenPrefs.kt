package app.core

import android.content.SharedPreferences

/**
 * The flags SingleActivity reads on start to decide whether to reopen the last onboarding screen
 * (the AI-dialogs paywall, training or the vocabulary test intro); the vocabulary test's result
 * screen is its result-shown handler.
 */
class LastScreenPrefs(private val preferences: SharedPreferences) {
    val isRevenueCatInitialized: Boolean
        get() = preferences.getBoolean("isRevenueCatInitialized", false)
    val showLastScreenOnStart: Boolean
        get() = preferences.getBoolean("showLastScreenOnStart", false)
    val isOnboardingCompleted: Boolean
        get() = preferences.getBoolean("isOnboardingCompleted", false)

    /** The vocabulary test's result was shown: from the next start on, the last screen reopens. */
    fun onResultShown() {
        preferences.edit().putBoolean("showLastScreenOnStart", true).apply()
    }
}
