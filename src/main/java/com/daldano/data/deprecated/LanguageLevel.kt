/*
 * Maps three levels to an internal number and to the word levels each one covers. Beginner covers
 * 1 and 2, Intermediate covers 3 and Advanced covers 4 and 5.
 */
package com.daldano.data.deprecated

enum class LanguageLevel(
    val internalLevelValue: Int,
    val supportedWordsWithLevels: List<Int>
) {
    Beginner(1, listOf(1, 2)),
    Intermediate(2, listOf(3)),
    Advanced(3, listOf(4, 5));

    companion object
}
