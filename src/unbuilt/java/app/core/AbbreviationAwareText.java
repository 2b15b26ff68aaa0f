/*
 * Cleans text word by word while keeping the punctuation of listed abbreviations. cleanSentence
 * and cleanPhrase run the same steps: each element from StringsKt.L goes through cleanWord, and
 * the results go to CollectionsKt.M with a space separator.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class AbbreviationAwareText {
    /**
     * Entries hold periods that cleanWord's regex would otherwise strip, so matching one of them
     * returns the word untouched.
     */
    public static final Set<String> ABBREVIATIONS = ArrayUtils.toSet(new String[]{"1.", "80.", "M.", "v.", "a.d.", "a.c.", "b.c.", "d.c.", "Dr.", "M.Ö.", "M.S.", "N.L.", "p.m.", "př.", "Sr.", "St.", "sv.", "Chr."});

    public static final String cleanSentence(String text) {
        text.getClass();
        Iterable words = (Iterable) StringsKt.L(text, new String[]{" "}, 0, 6);
        // Sized from the input through CollectionUtils2.sizeOrDefault, which is given 10 as its
        // default.
        ArrayList cleanedWords = new ArrayList<>(CollectionUtils2.sizeOrDefault(words, 10));
        for (String word : (Iterable<String>) words) {
            cleanedWords.add(cleanWord(word));
        }
        return CollectionsKt.M(cleanedWords, " ", null, null, null, 62);
    }

    public static final String cleanPhrase(String text) {
        text.getClass();
        Iterable words = (Iterable) StringsKt.L(text, new String[]{" "}, 0, 6);
        ArrayList cleanedWords = new ArrayList<>(CollectionUtils2.sizeOrDefault(words, 10));
        for (String word : (Iterable<String>) words) {
            cleanedWords.add(cleanWord(word));
        }
        return CollectionsKt.M(cleanedWords, " ", null, null, null, 62);
    }

    // Known abbreviations keep their punctuation; other words lose it.
    public static final String cleanWord(String text) {
        Set<String> abbreviations = ABBREVIATIONS;
        // Each abbreviation is tested with kotlin.text.c.i, passing true as the last argument, and
        // the first match returns the word unchanged.
        if (abbreviations == null || !abbreviations.isEmpty()) {
            Iterator iterator = abbreviations.iterator();
            while (iterator.hasNext()) {
                if (kotlin.text.c.i((String) iterator.next(), text, true)) {
                    return text;
                }
            }
        }
        // The regex deletes every '.', ',', '!', '|', '?', ':' and ';', so "Hello," becomes
        // "Hello". That result then goes to kotlin.text.c.l along with " - " and "".
        return kotlin.text.c.l(new Regex("[.,!|?:;]").replace(text, ""), " - ", "");
    }
}
