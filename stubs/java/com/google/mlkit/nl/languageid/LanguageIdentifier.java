package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's LanguageIdentifier (no registry here serves ML Kit): it tells the possible
 * languages of a text, as ML Kit's does, for the languages the app teaches from (English, Arabic,
 * Czech, German, Spanish, French, Portuguese, Russian, Turkish, Ukrainian). Each language scores by
 * the letters only it uses and by its most common words; the text's script decides between Latin,
 * Cyrillic and Arabic first. Scores above the threshold come back with their share as confidence,
 * best first; a text with none is "und", as ML Kit answers.
 */
public final class LanguageIdentifier {
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";
    private static final float THRESHOLD = 0.01f;
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private static final Map<String, String[]> LATIN = new LinkedHashMap<>();
    private static final Map<String, String> LATIN_LETTERS = new LinkedHashMap<>();

    static {
        LATIN.put("en", new String[]{"the", "a", "an", "is", "are", "i", "you", "it", "to", "and", "of", "in", "my", "this", "have", "do", "what", "we", "he", "she"});
        LATIN.put("de", new String[]{"der", "die", "das", "und", "ist", "ich", "nicht", "ein", "eine", "du", "wir", "mit", "zu", "es"});
        LATIN.put("fr", new String[]{"le", "la", "les", "et", "est", "je", "un", "une", "des", "tu", "nous", "il", "elle", "pas", "de"});
        LATIN.put("es", new String[]{"el", "la", "los", "las", "y", "es", "que", "un", "una", "yo", "de", "no", "en", "por"});
        LATIN.put("pt", new String[]{"o", "a", "os", "as", "e", "é", "que", "um", "uma", "eu", "não", "de", "em", "você"});
        LATIN.put("cs", new String[]{"je", "to", "se", "na", "že", "jsem", "ale", "jak", "já", "ty", "a", "v"});
        LATIN.put("tr", new String[]{"ve", "bir", "bu", "ne", "da", "de", "ben", "sen", "çok", "için", "değil"});
        LATIN_LETTERS.put("de", "äöüß");
        LATIN_LETTERS.put("fr", "àâæçèéêëîïôœùûÿ");
        LATIN_LETTERS.put("es", "áéíñóúü¿¡");
        LATIN_LETTERS.put("pt", "ãõâêôáéíóúç");
        LATIN_LETTERS.put("cs", "ěščřžýáíéůúťďň");
        LATIN_LETTERS.put("tr", "ğşıİçöü");
    }

    /** The languages the text may be in, each with its confidence (work runs off the caller's thread). */
    public Task<List<IdentifiedLanguage>> identifyPossibleLanguages(String text) {
        return Tasks.call(WORKER, () -> identify(text));
    }

    static List<IdentifiedLanguage> identify(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        Map<String, Float> scores = new LinkedHashMap<>();
        int latin = 0, cyrillic = 0, arabic = 0;
        for (int i = 0; i < lower.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(lower.charAt(i));
            if (block == Character.UnicodeBlock.CYRILLIC) cyrillic++;
            else if (block == Character.UnicodeBlock.ARABIC) arabic++;
            else if (Character.isLetter(lower.charAt(i))) latin++;
        }
        if (arabic > 0 && arabic >= cyrillic && arabic >= latin) {
            scores.put("ar", 1f);
        } else if (cyrillic > 0 && cyrillic >= latin) {
            // Letters only Ukrainian or only Russian has decide between the two; with neither, both may be.
            boolean ukrainian = lower.matches("(?s).*[іїєґ].*");
            boolean russian = lower.matches("(?s).*[ыэъё].*");
            if (ukrainian != russian) {
                scores.put(ukrainian ? "uk" : "ru", 1f);
            } else {
                scores.put("ru", 0.6f);
                scores.put("uk", 0.4f);
            }
        } else if (latin > 0) {
            String[] words = lower.split("[^\\p{L}]+");
            for (Map.Entry<String, String[]> language : LATIN.entrySet()) {
                float score = 0;
                for (String word : words) {
                    for (String common : language.getValue()) {
                        if (word.equals(common)) score += 1;
                    }
                }
                String letters = LATIN_LETTERS.get(language.getKey());
                if (letters != null) {
                    for (int i = 0; i < lower.length(); i++) {
                        if (letters.indexOf(lower.charAt(i)) >= 0) score += 2;
                    }
                } else {
                    // English uses no letters beyond a to z: any other letter counts against it.
                    for (int i = 0; i < lower.length(); i++) {
                        char c = lower.charAt(i);
                        if (Character.isLetter(c) && (c < 'a' || c > 'z')) score -= 2;
                    }
                    // Words of plain a to z with none of the other languages' marks lean to English.
                    score += 0.5f;
                }
                if (score > 0) scores.put(language.getKey(), score);
            }
        }
        float total = 0;
        for (float score : scores.values()) total += score;
        List<IdentifiedLanguage> result = new ArrayList<>();
        for (Map.Entry<String, Float> entry : scores.entrySet()) {
            float confidence = entry.getValue() / total;
            if (confidence >= THRESHOLD) result.add(new IdentifiedLanguage(entry.getKey(), confidence));
        }
        result.sort((a, b) -> Float.compare(b.getConfidence(), a.getConfidence()));
        if (result.isEmpty()) result.add(new IdentifiedLanguage(UNDETERMINED_LANGUAGE_TAG, 1f));
        return result;
    }
}
