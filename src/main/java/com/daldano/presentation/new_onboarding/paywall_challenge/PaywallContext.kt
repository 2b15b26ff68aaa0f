/*
 * Five paywall contexts; @Keep stops shrinking from removing or renaming them.
 */
package com.daldano.presentation.new_onboarding.paywall_challenge

import androidx.annotation.Keep

@Keep
enum class PaywallContext {
    ONBOADRING,
    EDUCATION,
    AI_DIALOGS,
    SETTINGS,
    TOPIC
}
