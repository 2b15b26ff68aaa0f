/*
 * Holds a word with its type, variants and level; translate is optional and defaults to null.
 */
package com.daldano.domain.model.onboarding_test

data class OnboardingTestJsonModel(
    val word: String,
    val type: String,
    val variants: List<String>,
    val level: String,
    val translate: String? = null
)
