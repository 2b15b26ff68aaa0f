/*
 * Holds the word and visit repositories, the app helpers and a language manager Provider, with no
 * logic of its own. Code using this object must call get on the Provider to reach the manager.
 */
package app.core;

import javax.inject.Provider;

/**
 * Learning progress over words and visits (component case 102); the language manager is read lazily.
 */
public final class ProgressStore {
    public final WordRepository wordRepository;
    public final VisitRepository visitRepository;
    public final AppHelpers helpers;
    public final Provider<LanguageManager> languageManager;

    public ProgressStore(WordRepository wordRepository, VisitRepository visitRepository, AppHelpers helpers, Provider<LanguageManager> languageManager) {
        this.wordRepository = wordRepository;
        this.visitRepository = visitRepository;
        this.helpers = helpers;
        this.languageManager = languageManager;
    }
}
