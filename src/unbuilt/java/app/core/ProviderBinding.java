/*
 * Builds presenters, factories and one timer holder on demand, choosing the object from a group
 * number and an index inside that group. get() sends group 0 to get0 and group 1 to get1, and
 * every other group to get2. Each builder switches on the index and calls one constructor. The
 * constructor's dependencies come from the app-wide graph's provider fields and accessor methods,
 * and from the subgraph cast to the type that group expects. The fields are set once in the
 * constructor, and every call to get() constructs a new top-level object. An index with no case
 * throws AssertionError.
 */
package app.core;

import android.content.res.Resources;

import com.daldano.data.server.RemoteDataSource;

import java.io.File;

/**
 * Switching provider: builds the binding picked by {@code group} and {@code index} on each call.
 */
public final class ProviderBinding implements LazyBinding {
  /**
   * App-wide graph that all three builders read. Most constructor arguments come from its provider
   * fields' get() calls, and the rest from accessors such as appComponent2(),
   * notificationScheduler() and reminderSettings().
   */
  public final AppComponentGraph component;
  /**
   * Enclosing subgraph. Builders cast it to ParentModule in group 0, VocabularyComponent in group
   * 1 and ScreenComponent in group 2, so a module of another type makes the cases that cast it
   * throw ClassCastException.
   */
  public final SubcomponentGraph module;
  /**
   * Position inside the chosen group, matched against that builder's case labels. For example,
   * group 1 with index 13 yields a new PaywallPresenter, while the same index in group 2 yields a
   * ReminderSwitchPresenter.
   */
  public final int index;
  /**
   * Only 0 and 1 have their own builder. Any other value, including negative or large numbers,
   * falls to get2, so it behaves exactly like group 2.
   */
  public final int group;

  /**
   * All four values are stored as given, with no range or type checks. A bad group, index or
   * module type only fails later, when get() runs the matching case.
   */
  public ProviderBinding(AppComponentGraph component, SubcomponentGraph module, int index, int group) {
      this.group = group;
    this.component = component;;
    this.module = module;
    this.index = index;
  }

  /**
   * No built object is cached on the binding, so each call runs a constructor again. For example,
   * calling twice with group 2 and index 17 gives two separate SimpleScreenPresenter instances.
   * Any sharing comes only from what the providers themselves return.
   */
  @Override public final Object get() {
      // The builders receive component, module and index as parameters rather than reading the
      // fields, although the factory cases still hand over this whole binding.
      switch (group) {
      case 0: return get0(component, module, index);
      case 1: return get1(component, module, index);
      // This default branch is why an unexpected group does not throw here. For instance, group 7
      // with index 11 returns an IntroPresenter.
      default: return get2(component, module, index);
    }
  }

  /**
   * Group 0 builder with indexes 0 to 2, typed BasePresenter, so the two constructed presenters
   * are cast to that type on return.
   */
  private BasePresenter get0(AppComponentGraph appComponentGraph, SubcomponentGraph parent, int index) {
      BasePresenter presenter;
      switch(index) {
          case 0:
              // Needs no dependencies, so this index works with any graph and module.
              presenter = new DefaultPresenter();
              break;
          case 1:
              // Static reads make sure the classes are initialised before construction.
              final Object properties = HomePresenter.PROPERTIES;
              final Object trackerProperties = TimeInAppTracker.PROPERTIES;
              // This is the only group 0 case that uses parent. It casts parent to ParentModule to
              // build a TimeInAppTracker from its appComponent's appComponent2(), so indexes 0 and
              // 2 do not depend on the module type.
              return (BasePresenter)new HomePresenter((AnalyticsServices)appComponentGraph.analyticsServicesProvider.get(), (AbGroupStore)appComponentGraph.abGroupStoreProvider.get(), (OnboardingStateStore)appComponentGraph.onboardingStateStoreProvider.get(), (AppAccessRepository)appComponentGraph.appAccessRepositoryProvider.get(), new TimeInAppTracker(((ParentModule) parent).appComponent.appComponent2()), (UserPropertiesStore)appComponentGraph.userPropertiesStoreProvider.get(), (LevelProgressStore)appComponentGraph.levelProgressStoreProvider.get(), (LanguageLevelSaver)appComponentGraph.languageLevelSaverProvider.get(), (PaywallExperimentManager)appComponentGraph.paywallExperimentManagerProvider.get(), appComponentGraph.appComponent2());
          case 2:
              final Object properties2 = SplashPresenter.PROPERTIES;
              // All four dependencies come from the app graph, and their order must follow the
              // SplashPresenter constructor's parameter order.
              return (BasePresenter)new SplashPresenter((LanguageManager)appComponentGraph.languageManagerProvider.get(), (EventLogger)appComponentGraph.eventLoggerProvider.get(), appComponentGraph.appComponent2(), (UserPropertiesStore)appComponentGraph.userPropertiesStoreProvider.get());
          default:
              // The AssertionError carries the unmatched index. For example, group 0 with index 3
              // fails here with the value 3.
              throw new AssertionError(index);
      }
      // Only index 0 gets here, because the other cases return or throw inside the switch.
      return presenter;
  }

  /**
   * Group 1 builder covering indexes 0 through 55 with no gaps. The result is typed Object because
   * the cases return unrelated presenter, factory and holder types.
   */
  private Object get1(AppComponentGraph appComponentGraph, SubcomponentGraph parent, int index) {
      // This cast runs before the switch. Every group 1 call therefore needs a
      // VocabularyComponent, even dependency-free indexes such as 1, 2 or 7. A null module passes
      // the cast but breaks the cases that call its methods.
      VocabularyComponent component = (VocabularyComponent) parent;
      // Plain alias of the app graph parameter. In this method "component" means the
      // VocabularyComponent, whose createTaskHandler(), createProgressTracker(),
      // createFlowContext() and buildLevelTree() supply the per-screen arguments.
      final AppComponentGraph component2 = appComponentGraph;
      // Case labels are out of numeric order, so find a case by its label. A repeated label is a
      // compile error, so each index maps to exactly one constructor.
      switch (index) {
          case 2:
              return new StaticContentPresenter();
          case 1:
              return new SimpleVocabularyPresenter();
          case 0:
              // Passing this gives the factory the same public component, module, index and group
              // fields the binding holds. Cases 11, and 18 through 22 in group 2, do the same.
              return new VocabularyPresenterFactory(this);
          case 3:
              // Mixes sources: the task handler comes from the subgraph's createTaskHandler(), and
              // the other six arguments come from app graph providers.
              return new CourseSelectionPresenter((LanguageManager) component2.languageManagerProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (TaskHandler) component.createTaskHandler(), (AnalyticsServices) component2.analyticsServicesProvider.get(), (DebugProgressHost) component2.debugProgressHostProvider.get(), (AbGroupStore) component2.abGroupStoreProvider.get(), (VisitTracker) component2.visitTrackerProvider.get());
          case 4:
              // TopicSelection is taken from createProgressTracker() on the subgraph, and the
              // other nine arguments come from app graph providers.
              return new WordListPresenter((EventTracker) component2.eventTrackerProvider.get(), (LanguageLevelPrefs) component2.languageLevelPrefsProvider.get(), (TopicSelection) component.createProgressTracker(), (DialogTextModel) component2.dialogTextModelProvider.get(), (TaskHandler) component.createTaskHandler(), (EventLogger) component2.eventLoggerProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get(), (VocabularyRepository) component2.vocabularyRepositoryProvider.get(), (WordRepository) component2.wordRepositoryProvider.get(), (PaywallConfig) component2.paywallConfigProvider.get());
          case 5:
              return new StudyPlanPresenter((PaywallConfig) component2.paywallConfigProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get(), (ExerciseHistoryStore) component2.exerciseHistoryStoreProvider.get(), (TopicSelection) component.createProgressTracker(), (VisitTracker) component2.visitTrackerProvider.get(), (ProgressPresenter) component2.progressPresenterProvider.get(), (ReminderSettings) component2.reminderSettings(), (AbGroupStore) component2.abGroupStoreProvider.get(), (DeepLinkHandler) component2.deepLinkHandlerProvider.get());
          case 6:
              return new TrainingStartPresenter((PaywallConfig) component2.paywallConfigProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (BannerStateProvider) component2.bannerStateProvider.get(), (TopicSelection) component.createProgressTracker(), (TranslationPracticeConfig) component2.translationPracticeConfigProvider.get(), (ProgressPresenter) component2.progressPresenterProvider.get());
          case 8:
              final Object properties = ReminderSetupPresenter.PROPERTIES;
              // Two arguments are built inline on every call: a StepCounter with a fixed
              // constructor argument, and a CallbackDispatcher around the event logger. That
              // logger is reached through component.appComponent rather than component2.
              return new ReminderSetupPresenter(new StepCounter(17), (NotificationScheduler) component2.notificationScheduler(), (NotificationPermissionChecker) component2.notificationPermissionCheckerProvider.get(), (NotificationSwitchState) component2.notificationSwitchStateProvider.get(), (TaskHandler) component.createTaskHandler(), (OnboardingStateStore) component2.onboardingStateStoreProvider.get(), (PaywallExperimentManager) component2.paywallExperimentManagerProvider.get(), (LanguageLevelSaver) component2.languageLevelSaverProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), new CallbackDispatcher((EventLogger) component.appComponent.eventLoggerProvider.get()), (AppComponent2) component2.appComponent2());
          case 12:
              // The level tree from buildLevelTree() is cast to SharedTimerProvider.
              // GoalTextFormatter is built fresh around the Resources read through the subgraph's
              // appComponent.
              return new DailyGoalPresenter((LevelProgressStore) component2.levelProgressStoreProvider.get(), (SharedTimerProvider) component.buildLevelTree(), (LanguageLevelPrefs) component2.languageLevelPrefsProvider.get(), new GoalTextFormatter((Resources) component.appComponent.resourcesProvider.get()), (EventTracker) component2.eventTrackerProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (DailyGoalStore) component2.dailyGoalStoreProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), (OnboardingStateStore) component2.onboardingStateStoreProvider.get());
          case 10:
              return new DailyGoalSetupPresenter((LevelProgressStore) component2.levelProgressStoreProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (DailyGoalStore) component2.dailyGoalStoreProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), (OnboardingStateStore) component2.onboardingStateStoreProvider.get());
          case 9:
              return new TipsPresenter();
          case 11:
              return new VocabularyDialogFactory(this);
          case 7:
              return new InfoPresenter();
          case 13:
              // Like index 8, this case constructs its own StepCounter. The flow context and task
              // handler come from the subgraph without casts.
              return new PaywallPresenter((BillingClientWrapper) component2.billingClientProvider.get(), new StepCounter(17), (PurchaseRepository) component2.purchaseRepositoryProvider.get(), component.createFlowContext(), component.createTaskHandler(), (EventLogger) component2.eventLoggerProvider.get(), (PaywallExperimentManager) component2.paywallExperimentManagerProvider.get());
          case 14:
              final Object properties2 = OnboardingPresenter.PROPERTIES;
              // The install referrer store is read twice: once for the ReferrerReader inside
              // AttributionReporter, and once for the separate ReferrerReader argument. The
              // presenter therefore receives two distinct reader objects.
              return new OnboardingPresenter((PermissionRequester) component2.permissionRequesterProvider.get(), (OfferStore) component2.offerStoreProvider.get(), component.createFlowContext(), (OnboardingStateStore) component2.onboardingStateStoreProvider.get(), (TrialStateStore) component2.trialStateStoreProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (PurchaseRepository) component2.purchaseRepositoryProvider.get(), (TaskHandler) component.createTaskHandler(), (NotificationScheduler) component2.notificationScheduler(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), new AttributionReporter((EventLogger) component.appComponent.eventLoggerProvider.get(), new ReviewRequester(component.appComponent.contextHolder.context), new ReferrerReader((InstallReferrerStore) component.appComponent.installReferrerStoreProvider.get()), (AnalyticsTrackerImpl) component.appComponent.analyticsTrackerProvider.get()), new ReferrerReader((InstallReferrerStore) component.appComponent.installReferrerStoreProvider.get()), (AppComponent2) component2.appComponent2());
          case 15:
              return new RateAppPresenter((RateAppStore) component2.rateAppStoreProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (VisitTracker) component2.visitTrackerProvider.get());
          case 17:
              return new WordEditPresenter((DialogTextModel) component2.dialogTextModelProvider.get(), (LanguageLevelPrefs) component2.languageLevelPrefsProvider.get(), (EventTracker) component2.eventTrackerProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get(), (WordRepository) component2.wordRepositoryProvider.get());
          case 16:
              return new WordDetailsPresenter((DialogTextModel) component2.dialogTextModelProvider.get(), (EventTracker) component2.eventTrackerProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 18:
              // BackupManager is assembled inline from the context and six provider values of
              // component.appComponent. Group 2 index 16 builds it the same way from a
              // ScreenComponent, so a change to its constructor affects both cases.
              return new ProfilePresenter((NotificationSwitchState) component2.notificationSwitchStateProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get(), new BackupManager(component.appComponent.contextHolder.context, (BackupApi) component.appComponent.backupApiProvider.get(), (DatabaseExporter) component.appComponent.databaseExporterProvider.get(), (SyncPreferences) component.appComponent.syncPreferencesProvider.get(), (FileStorage) component.appComponent.fileStorageProvider.get(), (File) component.appComponent.filesDirProvider.get(), (ArchiveWriter) component.appComponent.archiveWriterProvider.get()), (EventLogger) component2.eventLoggerProvider.get(), (PurchaseRepository) component2.purchaseRepositoryProvider.get(), (NotificationPermissionChecker) component2.notificationPermissionCheckerProvider.get(), (TaskHandler) component.createTaskHandler(), (ReminderSettings) component2.reminderSettings(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get());
          case 19:
              // DateConverter gets Resources through the subgraph's appComponent, while the debug
              // host comes from the app graph parameter.
              return new DebugPresenter((DebugProgressHost) component2.debugProgressHostProvider.get(), new DateConverter((Resources) component.appComponent.resourcesProvider.get()));
          case 20:
              return new DebugProgressPresenter((DebugProgressHost) component2.debugProgressHostProvider.get());
          case 21:
              return new NotificationsInfoPresenter((EventLogger) component2.eventLoggerProvider.get());
          case 22:
              return new ExerciseResultPresenter((PurchaseRepository) component2.purchaseRepositoryProvider.get(), (ExerciseResultStore) component2.exerciseResultStoreProvider.get());
          case 23:
              return new LanguageLevelPresenter((LanguageLevelPrefs) component2.languageLevelPrefsProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 24:
              return new NotificationSettingsPresenter((NotificationSwitchState) component2.notificationSwitchStateProvider.get(), (NotificationPermissionChecker) component2.notificationPermissionCheckerProvider.get(), (NotificationScheduler) component2.notificationScheduler(), (EventLogger) component2.eventLoggerProvider.get(), (TaskHandler) component.createTaskHandler());
          case 25:
              return new VocabularyStatsPresenter((EventLogger) component2.eventLoggerProvider.get(), (UserPropertiesStore) component2.userPropertiesStoreProvider.get(), (VocabularyRepository) component2.vocabularyRepositoryProvider.get());
          case 26:
              return new ReminderPromptPresenter((NotificationSwitchState) component2.notificationSwitchStateProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get());
          case 27:
              return new AboutPresenter();
          case 28:
              // FlashcardsSession takes its task handler from the subgraph and everything else
              // through component.appComponent. The presenter's own remaining arguments come
              // through component2. Indexes 29 and 39 follow the same pattern for their sessions.
              return new FlashcardsPresenter(new FlashcardsSession((FlashcardsSettings) component.appComponent.flashcardsSettingsProvider.get(), (AnalyticsTrackerImpl) component.appComponent.analyticsTrackerProvider.get(), (EventLogger) component.appComponent.eventLoggerProvider.get(), component.appComponent.appComponent2(), (DebugProgressHost) component.appComponent.debugProgressHostProvider.get(), (LearningSessionStore) component.appComponent.learningSessionStoreProvider.get(), (TaskHandler) component.createTaskHandler(), (TrainingHistoryStore) component.appComponent.trainingHistoryStoreProvider.get(), (WordRepository) component.appComponent.wordRepositoryProvider.get()), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 29:
              // ListeningSession additionally needs TopicSelection from createProgressTracker(),
              // so its eleven arguments draw on both the subgraph and its appComponent.
              return new ListeningPresenter(new ListeningSession((WordRepository) component.appComponent.wordRepositoryProvider.get(), (LearningSessionStore) component.appComponent.learningSessionStoreProvider.get(), (TrainingHistoryStore) component.appComponent.trainingHistoryStoreProvider.get(), (VocabularyRepository) component.appComponent.vocabularyRepositoryProvider.get(), (EventLogger) component.appComponent.eventLoggerProvider.get(), (TaskHandler) component.createTaskHandler(), (TopicSelection) component.createProgressTracker(), (AppComponent2) component.appComponent.appComponent2(), (DebugProgressHost) component.appComponent.debugProgressHostProvider.get(), (AnalyticsTrackerImpl) component.appComponent.analyticsTrackerProvider.get(), (FlashcardsSettings) component.appComponent.flashcardsSettingsProvider.get()), (VocabularyRepository) component2.vocabularyRepositoryProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 30:
              return new SpellingPresenter((SpellingSettings) component2.spellingSettingsProvider.get(), (WordRepository) component2.wordRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 31:
              return new MatchingPresenter((MatchingSettings) component2.matchingSettingsProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 32:
              return new AchievementsPresenter((EventLogger) component2.eventLoggerProvider.get(), (AnalyticsServices) component2.analyticsServicesProvider.get(), (RateAppStore) component2.rateAppStoreProvider.get(), (TrainingHistoryStore) component2.trainingHistoryStoreProvider.get(), (PaywallConfig) component2.paywallConfigProvider.get());
          case 33:
              // This is the only case that returns something other than a presenter or factory and
              // that changes a field after construction.
              CountdownTimerHolder countdownTimerHolder = new CountdownTimerHolder();
              // Overwrites delayMillis before the holder leaves this method, so callers always see
              // 3000 here rather than the field's initial value.
              countdownTimerHolder.delayMillis = 3000L;
              return countdownTimerHolder;
          case 34:
              return new WordSearchPresenter((WordRepository) component2.wordRepositoryProvider.get());
          case 35:
              return new RepeatPresenter((TaskHandler) component.createTaskHandler(), (DialogTextModel) component2.dialogTextModelProvider.get(), (WordRepository) component2.wordRepositoryProvider.get(), (TrainingHistoryStore) component2.trainingHistoryStoreProvider.get());
          case 36:
              return new MatchingSetupPresenter((MatchingSettings) component2.matchingSettingsProvider.get());
          case 37:
              return new HelpPresenter();
          case 38:
              return new FeedbackPresenter();
          case 39:
              // QuizSession takes the same kinds of dependencies as FlashcardsSession minus
              // FlashcardsSettings, with the task handler again coming from the subgraph.
              return new QuizPresenter(new QuizSession((AnalyticsTrackerImpl) component.appComponent.analyticsTrackerProvider.get(), (EventLogger) component.appComponent.eventLoggerProvider.get(), (AppComponent2) component.appComponent.appComponent2(), (DebugProgressHost) component.appComponent.debugProgressHostProvider.get(), (LearningSessionStore) component.appComponent.learningSessionStoreProvider.get(), (TaskHandler) component.createTaskHandler(), (TrainingHistoryStore) component.appComponent.trainingHistoryStoreProvider.get(), (WordRepository) component.appComponent.wordRepositoryProvider.get()), (EventTracker) component2.eventTrackerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 40:
              return new ReadingPresenter((ReadingSettings) component2.readingSettingsProvider.get(), (TopicSelection) component.createProgressTracker(), (VocabularyRepository) component2.vocabularyRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 41:
              return new PronunciationPresenter((PronunciationSettings) component2.pronunciationSettingsProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 42:
              return new SentencePresenter((SentenceSettings) component2.sentenceSettingsProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (RemoteDataSource) component2.remoteDataSourceProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 43:
              return new EventsPresenter((EventTracker) component2.eventTrackerProvider.get());
          case 44:
              return new StatisticsPresenter((TrainingHistoryStore) component2.trainingHistoryStoreProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (VisitTracker) component2.visitTrackerProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get(), (ProgressPresenter) component2.progressPresenterProvider.get(), (ReminderSettings) component2.reminderSettings());
          case 45:
              return new ReminderTimePresenter((ReminderSettings) component2.reminderSettings(), (EventLogger) component2.eventLoggerProvider.get());
          case 46:
              // Reads the purchase repository through the purchaseRepository() accessor, as cases
              // 48, 49, 51 and 52 also do. Cases 13, 14, 18, 22 and 54 use
              // purchaseRepositoryProvider.get(); whether the two give the same instance depends
              // on the graph.
              return new RestorePurchasePresenter((PurchaseRepository) component2.purchaseRepository(), (ExerciseResultStore) component2.exerciseResultStoreProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 47:
              return new VocabularyHistoryPresenter((TrainingHistoryStore) component2.trainingHistoryStoreProvider.get(), (VocabularyRepository) component2.vocabularyRepositoryProvider.get());
          case 49:
              return new TranslationPresenter((TranslationPracticeConfig) component2.translationPracticeConfigProvider.get(), (PurchaseRepository) component2.purchaseRepository(), (EventLogger) component2.eventLoggerProvider.get(), (TrainingHistoryStore) component2.trainingHistoryStoreProvider.get(), (AnalyticsTrackerImpl) component2.analyticsTrackerProvider.get());
          case 48:
              // Index 48 sits after 49 in the source. Both take the translation config and
              // purchase repository, but only 49 adds history and analytics.
              return new TranslationSetupPresenter((TranslationPracticeConfig) component2.translationPracticeConfigProvider.get(), (PurchaseRepository) component2.purchaseRepository(), (EventLogger) component2.eventLoggerProvider.get());
          case 51:
              return new ProgressPaywallPresenter((PurchaseRepository) component2.purchaseRepository(), (ProgressPresenter) component2.progressPresenterProvider.get());
          case 50:
              return new ProgressSummaryPresenter((ProgressPresenter) component2.progressPresenterProvider.get(), (EventTracker) component2.eventTrackerProvider.get());
          case 52:
              return new ProgressDetailsPresenter((ProgressPresenter) component2.progressPresenterProvider.get(), (PurchaseRepository) component2.purchaseRepository(), (WordRepository) component2.wordRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 53:
              return new ProgressSharePresenter((ProgressPresenter) component2.progressPresenterProvider.get(), (EventTracker) component2.eventTrackerProvider.get(), (ShareManager) component2.shareManagerProvider.get(), (EventLogger) component2.eventLoggerProvider.get());
          case 54:
              // Uses the subgraph's createFlowContext(), as indexes 13 and 14 do, and reads the
              // install referrer store directly from the app graph.
              return new SubscriptionPresenter((PurchaseRepository) component2.purchaseRepositoryProvider.get(), component.createFlowContext(), (InstallReferrerStore) component2.installReferrerStoreProvider.get(), (WordRepository) component2.wordRepositoryProvider.get(), (EventLogger) component2.eventLoggerProvider.get(), (PaywallExperimentManager) component2.paywallExperimentManagerProvider.get());
          case 55:
              return new SubscriptionInfoPresenter((EventLogger) component2.eventLoggerProvider.get(), (AppAccessRepository) component2.appAccessRepositoryProvider.get());
          default:
              // Reached for negative indexes or those above 55, and it reports the offending
              // value.
              throw new AssertionError(index);
      }
  }

  /**
   * Group 2 builder covering indexes 0 through 22, and also the target for every group other than
   * 0 and 1. Only indexes 0, 1, 2, 15 and 16 cast parent to ScreenComponent; the rest accept any
   * module.
   */
  private Object get2(AppComponentGraph appComponentGraph, SubcomponentGraph parent, int index) {
      switch (index) {
          case 3:
              // Built only from app graph providers, including the ScreenRouter that indexes 0, 1
              // and 2 also receive.
              return new AccessPresenter((PaywallExperimentManager) appComponentGraph.paywallExperimentManagerProvider.get(), (AppAccessRepository) appComponentGraph.appAccessRepositoryProvider.get(), (ScreenRouter) appComponentGraph.screenRouterProvider.get());
          case 4:
              return new LevelTestPresenter((OnboardingStateStore) appComponentGraph.onboardingStateStoreProvider.get(), (DebugProgressHost) appComponentGraph.debugProgressHostProvider.get(), (AppAccessRepository) appComponentGraph.appAccessRepositoryProvider.get(), (LevelProgressStore) appComponentGraph.levelProgressStoreProvider.get(), (LanguageLevelSaver) appComponentGraph.languageLevelSaverProvider.get());
          case 5:
              return new LevelTestIntroPresenter((EventLogger) appComponentGraph.eventLoggerProvider.get(), (AnalyticsServices) appComponentGraph.analyticsServicesProvider.get());
          case 6:
              return new LevelChoicePresenter((LanguageLevelPrefs) appComponentGraph.languageLevelPrefsProvider.get(), (AnalyticsTrackerImpl) appComponentGraph.analyticsTrackerProvider.get(), (EventLogger) appComponentGraph.eventLoggerProvider.get());
          case 7:
              return new ReminderOnboardingPresenter((NotificationPermissionChecker) appComponentGraph.notificationPermissionCheckerProvider.get(), (NotificationSwitchState) appComponentGraph.notificationSwitchStateProvider.get(), (NotificationScheduler) appComponentGraph.notificationScheduler(), (EventLogger) appComponentGraph.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponentGraph.analyticsTrackerProvider.get());
          case 8:
              return new GoalChoicePresenter((GoalOptionsStore) appComponentGraph.goalOptionsStoreProvider.get(), (EventLogger) appComponentGraph.eventLoggerProvider.get());
          case 9:
              return new OnboardingFinishPresenter((NotificationSwitchState) appComponentGraph.notificationSwitchStateProvider.get(), (AnalyticsTrackerImpl) appComponentGraph.analyticsTrackerProvider.get(), (LanguageLevelSaver) appComponentGraph.languageLevelSaverProvider.get(), (EventLogger) appComponentGraph.eventLoggerProvider.get(), (NotificationPermissionChecker) appComponentGraph.notificationPermissionCheckerProvider.get(), (NotificationScheduler) appComponentGraph.notificationScheduler());
          case 10:
              return new NotificationsPromptPresenter((EventLogger) appComponentGraph.eventLoggerProvider.get());
          case 11:
              return new IntroPresenter();
          case 12:
              return new WordPackPresenter((VocabularyRepository) appComponentGraph.vocabularyRepositoryProvider.get(), (WordPackStore) appComponentGraph.wordPackStoreProvider.get(), (UserPropertiesStore) appComponentGraph.userPropertiesStoreProvider.get(), (EventLogger) appComponentGraph.eventLoggerProvider.get(), (AnalyticsServices) appComponentGraph.analyticsServicesProvider.get());
          case 13:
              return new ReminderSwitchPresenter((NotificationSwitchState) appComponentGraph.notificationSwitchStateProvider.get(), (AnalyticsTrackerImpl) appComponentGraph.analyticsTrackerProvider.get());
          case 14:
              return new OnboardingProgressPresenter((OnboardingStateStore) appComponentGraph.onboardingStateStoreProvider.get());
          case 15:
              final Object properties2 = TopicPickerPresenter.PROPERTIES;
              // Takes its task handler from appComponentGraph.taskHandler(), unlike group 1, where
              // task handlers come from the subgraph. It also builds its own StepCounter, as group
              // 1 indexes 8 and 13 do.
              return new TopicPickerPresenter(((ScreenComponent) parent).screenHost, (TopicStore) appComponentGraph.topicStoreProvider.get(), (AppAccessRepository) appComponentGraph.appAccessRepositoryProvider.get(), (OnboardingStateStore) appComponentGraph.onboardingStateStoreProvider.get(), (EventLogger) appComponentGraph.eventLoggerProvider.get(), (TaskHandler) appComponentGraph.taskHandler(), new StepCounter(17), (UserPropertiesStore) appComponentGraph.userPropertiesStoreProvider.get(), (AppComponent2) appComponentGraph.appComponent2());
          case 16:
              // Casts parent to ScreenComponent for each argument. It builds the same
              // BackupManager as group 1 index 18, plus a ResultAnalytics pairing the event logger
              // and analytics tracker.
              return new LevelResultPresenter(((ScreenComponent) parent).screenHost, new ResultAnalytics((EventLogger) appComponentGraph.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponentGraph.analyticsTrackerProvider.get()), new BackupManager(((ScreenComponent) parent).appComponent.contextHolder.context, (BackupApi) ((ScreenComponent) parent).appComponent.backupApiProvider.get(), (DatabaseExporter) ((ScreenComponent) parent).appComponent.databaseExporterProvider.get(), (SyncPreferences) ((ScreenComponent) parent).appComponent.syncPreferencesProvider.get(), (FileStorage) ((ScreenComponent) parent).appComponent.fileStorageProvider.get(), (File) ((ScreenComponent) parent).appComponent.filesDirProvider.get(), (ArchiveWriter) ((ScreenComponent) parent).appComponent.archiveWriterProvider.get()), (LanguageLevelSaver) appComponentGraph.languageLevelSaverProvider.get());
          case 17:
              return new SimpleScreenPresenter();
          case 18:
              // Indexes 18 through 22 each wrap this binding in a different factory type, so a
              // factory can reach the same graphs later.
              return new ScreenPresenterFactory(this);
          case 19:
              return new ScreenDialogFactory(this);
          case 20:
              return new ScreenSheetFactory(this);
          case 21:
              return new ScreenViewModelFactory(this);
          case 22:
              return new ScreenAdapterFactory(this);
          case 0:
              final Object properties3 = AppPresenter.PROPERTIES;
              // Mixes app graph providers with the screenHost of the ScreenComponent. The
              // PROPERTIES read on the line above happens before the constructor runs.
              return new AppPresenter((PaywallExperimentManager) appComponentGraph.paywallExperimentManagerProvider.get(), (EventTracker) appComponentGraph.eventTrackerProvider.get(), (PurchaseRepository) appComponentGraph.purchaseRepositoryProvider.get(), (UpdateChecker) appComponentGraph.updateCheckerProvider.get(), (NotificationPermissionChecker) appComponentGraph.notificationPermissionCheckerProvider.get(), (NotificationSwitchState) appComponentGraph.notificationSwitchStateProvider.get(), ((ScreenComponent) parent).screenHost, (ScreenRouter) appComponentGraph.screenRouterProvider.get(), appComponentGraph.appComponent2());
          case 1:
              final Object properties4 = FlowContext.PROPERTIES;
              final Object consentProperties = UserConsentReporter.PROPERTIES;
              // FlowContext is built inline from install info, an AttributionReporter and a
              // UserConsentReporter. This AttributionReporter constructor takes a context, consent
              // store, analytics services and logger, not the arguments used in group 1 index 14.
              // The consent store and event logger providers are each read twice here.
              return new WelcomePresenter(((ScreenComponent) parent).screenHost, (OnboardingStateStore) appComponentGraph.onboardingStateStoreProvider.get(), (PaywallExperimentManager) appComponentGraph.paywallExperimentManagerProvider.get(), (ScreenRouter) appComponentGraph.screenRouterProvider.get(), new FlowContext(((ScreenComponent) parent).appComponent.installInfo(), new AttributionReporter(((ScreenComponent) parent).appComponent.contextHolder.context, (ConsentStore) ((ScreenComponent) parent).appComponent.consentStoreProvider.get(), (AnalyticsServices) ((ScreenComponent) parent).appComponent.analyticsServicesProvider.get(), (EventLogger) ((ScreenComponent) parent).appComponent.eventLoggerProvider.get()), new UserConsentReporter((ConsentStore) ((ScreenComponent) parent).appComponent.consentStoreProvider.get(), (EventLogger) ((ScreenComponent) parent).appComponent.eventLoggerProvider.get(), new ContextHolder(((ScreenComponent) parent).appComponent.contextHolder.context)), (AppAccessRepository) ((ScreenComponent) parent).appComponent.appAccessRepositoryProvider.get(), (AccessStateMapper) ((ScreenComponent) parent).appComponent.accessStateMapper(), (UserPropertiesStore) ((ScreenComponent) parent).appComponent.userPropertiesStoreProvider.get()));
          case 2:
              // Needs the subgraph only for screenHost, and the app graph for the onboarding store
              // and router.
              return new StartPresenter(((ScreenComponent) parent).screenHost, (OnboardingStateStore) appComponentGraph.onboardingStateStoreProvider.get(), (ScreenRouter) appComponentGraph.screenRouterProvider.get());
          default:
              // Any index outside 0 to 22 ends here, including every index sent by an unexpected
              // group that has no group 2 case.
              throw new AssertionError(index);
      }
  }
}
