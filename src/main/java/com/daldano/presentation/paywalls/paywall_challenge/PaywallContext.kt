/*
 * Contexts of the challenge paywall; its post-purchase navigation branches on these.
 */
package com.daldano.presentation.paywalls.paywall_challenge

enum class PaywallContext {
    ONBOADRING,
    EDUCATION,
    AI_DIALOGS,
    SETTINGS,
    TOPIC
}
