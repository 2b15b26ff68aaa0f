/*
 * Groups legacy word levels one to five into three learner levels.
 */
package com.daldano.data.db

import androidx.annotation.Keep

@Keep
enum class LanguageLevel(val internalLevelValue: Int, val supportedWordsWithLevels: List<Int>) {
    Beginner(1, listOf(1, 2)),
    Intermediate(3, listOf(3)),
    Advanced(5, listOf(4, 5));

    companion object {
        /**
         * Throws NoSuchElementException for unlisted values such as 0 or 6.
         */
        fun fromLegacyLevel(legacyLevel: Int) = values().first { legacyLevel in it.supportedWordsWithLevels }
    }
}
