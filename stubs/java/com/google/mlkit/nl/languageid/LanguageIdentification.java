package com.google.mlkit.nl.languageid;

/**
 * Stand-in for ML Kit's language identification (com.google.mlkit:language-id), which no registry
 * here serves: only the members the app calls. getClient gives an identifier that tells the
 * languages of a text from its letters and common words (see LanguageIdentifier).
 */
public final class LanguageIdentification {
    private LanguageIdentification() {
    }

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
