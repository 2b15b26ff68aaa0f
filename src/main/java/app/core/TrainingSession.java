/*
 * A holder of thirteen public final references, each set once in the constructor, so code such as
 * TrainingState.load gets all the day's sources as one value. It has no behaviour or checks: null
 * arguments are stored as given, and only the references are fixed, not the objects behind them.
 */
package app.core;

/**
 * The day's training session (component case 104), over visits, words, tasks and daily flags.
 */
public final class TrainingSession {
    public final VisitTracker visitTracker;
    /**
     * TrainingState.load reads its words-a-day setting as the learn goal and as the
     * words-in-sentences goal of a new day.
     */
    public final NotificationSwitchState notificationSwitchState;
    public final VocabularyRepository vocabularyRepository;
    public final WordRepository wordRepository;
    /**
     * TrainingState.load reads today's visit here and, when that read fails, starts the day
     * through visitTracker.
     */
    public final VisitRepository visitRepository;
    public final ExerciseRepository exerciseRepository;
    public final AppHelpers helpers;
    public final BannerStateProvider bannerStateProvider;
    /**
     * TrainingState.load lists translation practice among the extra tasks only where this reports
     * the language as supported.
     */
    public final TranslationPracticeConfig translationPracticeConfig;
    public final UserLanguageRepository userLanguageRepository;
    public final InAppReviewManager inAppReviewManager;
    public final Owner owner;
    public final DailyFlagsRepository dailyFlagsRepository;

    public TrainingSession(VisitTracker visitTracker, NotificationSwitchState notificationSwitchState, VocabularyRepository vocabularyRepository, WordRepository wordRepository, VisitRepository visitRepository, ExerciseRepository exerciseRepository, AppHelpers helpers, BannerStateProvider bannerStateProvider, TranslationPracticeConfig translationPracticeConfig, UserLanguageRepository userLanguageRepository, InAppReviewManager inAppReviewManager, Owner owner, DailyFlagsRepository dailyFlagsRepository) {
        this.visitTracker = visitTracker;
        this.notificationSwitchState = notificationSwitchState;
        this.vocabularyRepository = vocabularyRepository;
        this.wordRepository = wordRepository;
        this.visitRepository = visitRepository;
        this.exerciseRepository = exerciseRepository;
        this.helpers = helpers;
        this.bannerStateProvider = bannerStateProvider;
        this.translationPracticeConfig = translationPracticeConfig;
        this.userLanguageRepository = userLanguageRepository;
        this.inAppReviewManager = inAppReviewManager;
        this.owner = owner;
        this.dailyFlagsRepository = dailyFlagsRepository;
    }
}
