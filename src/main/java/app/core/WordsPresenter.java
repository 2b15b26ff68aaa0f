/*
 * Holds the ten collaborators the words screens rely on, as public final fields set once by the
 * constructor. It has no behaviour of its own, so anything reading these fields gets exactly the
 * instances passed in.
 */
package app.core;

/**
 * View model of the words screens (component case 116).
 */
public final class WordsPresenter {
    public final WordRepository wordRepository;
    public final EventLogger eventLogger;
    public final SessionManager sessionManager;
    public final TopicSelection topicSelection;
    /**
     * Typed AppComponent2, the type RemoteDataSource reads stored preferences from, such as the
     * user country and the first-use date.
     */
    public final AppComponent2 preferences;
    public final DebugProgressHost debugProgressHost;
    public final ExerciseRepository exerciseRepository;
    public final VocabularyRepository vocabularyRepository;
    public final VisitRepository visitRepository;
    public final AnalyticsTrackerImpl analyticsTracker;

    /**
     * Each argument is stored as passed, with no null check, so a missing dependency shows up only
     * where a field is later used.
     */
    public WordsPresenter(WordRepository wordRepository, EventLogger eventLogger, SessionManager sessionManager, TopicSelection topicSelection, AppComponent2 preferences, DebugProgressHost debugProgressHost, ExerciseRepository exerciseRepository, VocabularyRepository vocabularyRepository, VisitRepository visitRepository, AnalyticsTrackerImpl analyticsTracker) {
        this.wordRepository = wordRepository;
        this.eventLogger = eventLogger;
        this.sessionManager = sessionManager;
        this.topicSelection = topicSelection;
        this.preferences = preferences;
        this.debugProgressHost = debugProgressHost;
        this.exerciseRepository = exerciseRepository;
        this.vocabularyRepository = vocabularyRepository;
        this.visitRepository = visitRepository;
        this.analyticsTracker = analyticsTracker;
    }
}
