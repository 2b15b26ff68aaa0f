/*
 * Normalizes text with two regex passes and a trim, e.g. "Hi,  there!" becomes "Hi   there ", then
 * "Hi there ", then "Hi there".
 */
package app.core;

/**
 * Puts a typed, built or recognized phrase in the form answers are compared in: punctuation
 * dropped, runs of spaces made one, ends trimmed (callers then compare ignoring case).
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}' ]", " ").replaceAll("\\s+", " ").trim();
    }
}
