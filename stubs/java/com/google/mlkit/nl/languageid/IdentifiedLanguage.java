package com.google.mlkit.nl.languageid;

/** Stand-in for ML Kit's IdentifiedLanguage: a BCP-47 language tag and how sure the identifier is of it. */
public final class IdentifiedLanguage {
    private final String languageTag;
    private final float confidence;

    public IdentifiedLanguage(String languageTag, float confidence) {
        this.languageTag = languageTag;
        this.confidence = confidence;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    public float getConfidence() {
        return confidence;
    }
}
