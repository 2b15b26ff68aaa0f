/*
 * Every field is public and final, and each is set once in the constructor. The class has no
 * methods, so code that uses the selection reads these fields directly.
 */
package app.core;

/**
 * The word and topic selection the training and words screens share (SwitchingProvider case 116;
 * VocabularyComponent.createProgressTracker builds the same role as TopicSelection2): a new one
 * over the shared level prefs, repositories and preferences for each screen. WordsPresenter only
 * holds it.
 */
public final class TopicSelection {
    public final LanguageLevelPrefs languageLevelPrefs;
    public final VocabularyRepository vocabularyRepository;
    public final ExerciseRepository exerciseRepository;
    public final AppComponent2 preferences;
    public final WordRepository wordRepository;

    /**
     * No argument is checked for null; each is stored as given.
     */
    public TopicSelection(LanguageLevelPrefs languageLevelPrefs, VocabularyRepository vocabularyRepository, ExerciseRepository exerciseRepository, AppComponent2 preferences, WordRepository wordRepository) {
        this.languageLevelPrefs = languageLevelPrefs;
        this.vocabularyRepository = vocabularyRepository;
        this.exerciseRepository = exerciseRepository;
        this.preferences = preferences;
        this.wordRepository = wordRepository;
    }
}
