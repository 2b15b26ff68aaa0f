/*
 * Bundles three vocabulary sources into one object and rejects nulls at construction.
 */
package app.core;

/**
 * The vocabulary sources WordsLoader works with (SwitchingProvider case 37): topics and words
 * (VocabularyRepository), word progress (WordRepository) and the chosen level (LanguageLevelPrefs).
 */
public final class VocabularyPracticeRepository {
    public final VocabularyRepository vocabularyRepository;
    public final WordRepository wordRepository;
    public final LanguageLevelPrefs languageLevelPrefs;

    public VocabularyPracticeRepository(VocabularyRepository vocabularyRepository, WordRepository wordRepository, LanguageLevelPrefs languageLevelPrefs) {
        // getClass() on each argument throws NullPointerException for a null one, before any field
        // is set.
        vocabularyRepository.getClass();
        wordRepository.getClass();
        languageLevelPrefs.getClass();
        // The fields are final, so the set of sources is fixed for the object's life.
        this.vocabularyRepository = vocabularyRepository;
        this.wordRepository = wordRepository;
        this.languageLevelPrefs = languageLevelPrefs;
    }
}
