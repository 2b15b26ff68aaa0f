/*
 * An enum with two constants that tell which way a translation exercise runs.
 */
package com.daldano.domain

enum class TranslationPracticeDirection {
    FROM_ENG_TO_NATIVE,
    FROM_NATIVE_TO_ENG
}
