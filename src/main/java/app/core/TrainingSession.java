package app.core;

/**
 * The day's training session (component case 104), over visits, words, tasks and daily flags.
 */
public final class TrainingSession {
    public final VisitTracker visitTracker;
    public final NotificationSwitchState notificationSwitchState;
    public final VocabularyRepository vocabularyRepository;
    public final WordRepository wordRepository;
    public final VisitRepository visitRepository;
    public final ExerciseRepository exerciseRepository;
    public final AppHelpers helpers;
    public final BannerStateProvider bannerStateProvider;
    public final TranslationPracticeConfig translationPracticeConfig;
    public final UserLanguageRepository progressPresenter;
    public final InAppReviewManager inAppReviewManager;
    public final Owner trainingPresenter;
    public final DailyFlagsRepository dailyFlagsRepository;

    public TrainingSession(VisitTracker visitTracker, NotificationSwitchState notificationSwitchState, VocabularyRepository vocabularyRepository, WordRepository wordRepository, VisitRepository visitRepository, ExerciseRepository exerciseRepository, AppHelpers helpers, BannerStateProvider bannerStateProvider, TranslationPracticeConfig translationPracticeConfig, UserLanguageRepository progressPresenter, InAppReviewManager inAppReviewManager, Owner trainingPresenter, DailyFlagsRepository dailyFlagsRepository) {
        this.visitTracker = visitTracker;
        this.notificationSwitchState = notificationSwitchState;
        this.vocabularyRepository = vocabularyRepository;
        this.wordRepository = wordRepository;
        this.visitRepository = visitRepository;
        this.exerciseRepository = exerciseRepository;
        this.helpers = helpers;
        this.bannerStateProvider = bannerStateProvider;
        this.translationPracticeConfig = translationPracticeConfig;
        this.progressPresenter = progressPresenter;
        this.inAppReviewManager = inAppReviewManager;
        this.trainingPresenter = trainingPresenter;
        this.dailyFlagsRepository = dailyFlagsRepository;
    }
}
