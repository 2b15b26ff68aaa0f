/*
 * Holds the repositories and the two lazy providers as public final fields, set once by its only
 * constructor and read directly by its users; it has no methods of its own.
 */
package app.core;

import javax.inject.Provider;

/**
 * The component's training-tasks singleton (SwitchingProvider case 93; the component field is
 * trainingPresenter, a DelegateFactory). TranslationPracticeConfig, UserLanguageRepository,
 * TrainingSessionContext and TaskHandler know it as Owner. It takes the translation-practice
 * config and the progress presenter (UserLanguageRepository) as providers, since both take this
 * object in their own constructors; they are resolved only when asked for.
 */
public final class Owner {
    public final VisitRepository visitRepository;
    public final WordRepository wordRepository;
    /**
     * Raw Provider, so get() yields Object and each user casts the result to the type it expects.
     */
    public final Provider translationPracticeConfig;
    public final Provider progressPresenter;
    public final DailyFlagsRepository dailyFlagsRepository;

    public Owner(VisitRepository visitRepository, WordRepository wordRepository, Provider translationPracticeConfig, Provider progressPresenter, DailyFlagsRepository dailyFlagsRepository) {
        this.visitRepository = visitRepository;
        this.wordRepository = wordRepository;
        this.translationPracticeConfig = translationPracticeConfig;
        this.progressPresenter = progressPresenter;
        this.dailyFlagsRepository = dailyFlagsRepository;
    }
}
