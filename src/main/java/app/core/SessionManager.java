/*
 * Collects the services that the training view models and presenters share into one object of
 * final public fields. All fields are filled once in the constructor, and the stored references
 * never change afterwards. level() is the only behaviour: on each call it asks the level
 * preferences for the stored bright level and keeps no copy, so the next call returns a newly
 * stored level.
 */
package app.core;

import android.content.Context;

import com.daldano.domain.model.vocabulary_task.BrightLevel;

/**
 * Session-wide state the component builds fresh (createSessionManager) for the training view models and
 * presenters; callers know it as TaskHandler and Listener2.
 */
public final class SessionManager {
    public final AppComponent2 preferences;
    public final AppAccessRepository appAccessRepository;
    public final EventLogger eventLogger;
    public final AbGroupStore abGroupStore;
    public final LanguageManager languageManager;
    public final OnboardingPrefs onboardingPrefs;
    public final NotificationPermissionChecker permissionChecker;
    public final NotificationSwitchState notificationSwitchState;
    public final Context context;
    public final VisitTracker visitTracker;
    public final LanguageLevelPrefs languageLevelPrefs;
    public final VocabularyRepository vocabularyRepository;
    public final WordRepository wordRepository;
    public final VisitRepository visitRepository;

    /**
     * Each field is assigned from the parameter of the same role; being final, none can be swapped
     * after construction.
     */
    public SessionManager(AppComponent2 preferences, AppAccessRepository appAccessRepository, DeferredLoader deferredLoader, EventLogger eventLogger, AbGroupStore abGroupStore, LanguageManager languageManager, OnboardingPrefs onboardingPrefs, NotificationPermissionChecker permissionChecker, NotificationSwitchState notificationSwitchState, Context context, VisitTracker visitTracker, LanguageLevelPrefs languageLevelPrefs, VocabularyRepository vocabularyRepository, WordRepository wordRepository, VisitRepository visitRepository, PreferenceStore preferenceStore) {
        this.preferences = preferences;
        this.appAccessRepository = appAccessRepository;
        this.eventLogger = eventLogger;
        this.abGroupStore = abGroupStore;
        this.languageManager = languageManager;
        this.onboardingPrefs = onboardingPrefs;
        this.permissionChecker = permissionChecker;
        this.notificationSwitchState = notificationSwitchState;
        this.context = context;
        this.visitTracker = visitTracker;
        this.languageLevelPrefs = languageLevelPrefs;
        this.vocabularyRepository = vocabularyRepository;
        this.wordRepository = wordRepository;
        this.visitRepository = visitRepository;
    }

    /** The level the vocabulary test reached (the stored bright level). */
    public final BrightLevel level() {
        // Nothing is cached; each call goes to the level preferences.
        return languageLevelPrefs.getBrightLevel2();
    }
}
