/*
 * Maps a word id to its language level by scanning levels in declaration order; the first level
 * whose supported words contain the id wins, and no match throws NoSuchElementException.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;

public final class LanguageLevelFinder {
    public static LanguageLevel findLevelForWord(final int n) {
        for (final LanguageLevel languageLevel : LanguageLevel.values()) {
            if (languageLevel.getSupportedWordsWithLevels().contains(n)) {
                return languageLevel;
            }
        }
        throw new java.util.NoSuchElementException("Array contains no element matching the predicate.");
    }
}
