package app.core

import android.content.SharedPreferences

/**
 * The flags SingleActivity reads on start to decide whether to reopen the last onboarding screen
 * (the AI-dialogs paywall, training or the vocabulary test intro).
 */
class LastScreenPrefs(private val preferences: SharedPreferences) {
    val isRevenueCatInitialized: Boolean
        get() = preferences.getBoolean("isRevenueCatInitialized", false)
    val showLastScreenOnStart: Boolean
        get() = preferences.getBoolean("showLastScreenOnStart", false)
    val isOnboardingCompleted: Boolean
        get() = preferences.getBoolean("isOnboardingCompleted", false)
}
