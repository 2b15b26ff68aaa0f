package app.core;

/**
 * Debug settings' access to progress (component case 101): DebugProgressPresenter reads wordRepository,
 * MultiModeDelegate resets task dates through taskRepository.
 */
public final class DebugProgressHost {
    public final ExerciseRepository taskRepository;
    public final VisitRepository visitRepository;
    public final AbGroupStore abGroupStore;
    public final AppComponent2 preferences;
    public final ProgressUploader progressUploader;
    public final AppAccessRepository appAccessRepository;
    public final ProgressStore progressStore;
    public final WordRepository wordRepository;
    public final VocabularyRepository vocabularyRepository;
    public final OnboardingPrefs onboardingPrefs;

    public DebugProgressHost(ExerciseRepository taskRepository, VisitRepository visitRepository, AbGroupStore abGroupStore, AppComponent2 preferences, ProgressUploader progressUploader, AppAccessRepository appAccessRepository, ProgressStore progressStore, WordRepository wordRepository, VocabularyRepository vocabularyRepository, OnboardingPrefs onboardingPrefs) {
        this.taskRepository = taskRepository;
        this.visitRepository = visitRepository;
        this.abGroupStore = abGroupStore;
        this.preferences = preferences;
        this.progressUploader = progressUploader;
        this.appAccessRepository = appAccessRepository;
        this.progressStore = progressStore;
        this.wordRepository = wordRepository;
        this.vocabularyRepository = vocabularyRepository;
        this.onboardingPrefs = onboardingPrefs;
    }
}
