/*
 * Two ordered steps: First has ordinal 0, Second ordinal 1.
 */
package com.daldano.presentation.new_onboarding.trial_info

enum class TrialInfoStep {
    First,
    Second
}
