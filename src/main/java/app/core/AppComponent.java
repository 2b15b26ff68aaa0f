/*
 * Builds and holds the application-wide object graph. The constructor keeps the four module
 * objects it is given and gives every binding its own provider field, most of them wrapped in
 * DoubleCheck so that one instance is built on the first get() and reused after that. The
 * constructor calls no get() itself, so no dependency is constructed until a caller asks for it.
 * The create methods assemble unscoped objects again on every call, pulling their shared
 * collaborators from those cached providers. The interface methods hand the same cached values to
 * outside callers: field injection for NotificationAlarmReceiver, the event logger entry point,
 * and builders for child components that receive this component.
 */
package app.core;

import android.content.SharedPreferences;

import com.daldano.data.server.UrlProviderModule;
import com.daldano.util.notifications.NotificationAlarmReceiver;

import com.daldano.util.notifications.NotificationAlarmReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

import java.util.Objects;

/**
 * The listed interfaces give outside code typed ways into the graph. Every method shown for them
 * reads the same provider fields, so a value cached in one of those fields is the one handed out
 * through each of these methods.
 */
public final class AppComponent implements SentinelInterface,
    Marker,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    PlaceholderInterface,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    NotificationAlarmReceiver_GeneratedInjector,
    EventLoggerEntryPoint,
    SingletonComponent {
   /**
    * Always the same object as this; it is assigned first so that it is set before any provider
    * exists.
    */
   public final AppComponent self;
   /**
    * The module objects are stored as given, without null checks. appConfig supplies the context
    * field that the create methods and injectAlarmReceiver pass on.
    */
   public final AppModule appModule;
   public final AppConfig appConfig;
   public final DataModule dataModule;
   public final UrlProviderModule urlProvider;
   /**
    * The provider fields are raw-typed, so each get() returns Object and callers cast to the type
    * they expect, as the methods below do. A mismatched cast shows up as ClassCastException at
    * that call, not at compile time.
    */
   public final Provider sharedPreferences;
   public final Provider loggingAllowedPreference;
   public final Provider baseDir;
   public final Provider logsDir;
   public final Provider logSerializer;
   public final Provider logger;
   public final Provider fileStoreProvider;
   public final Provider settingsPreference;
   public final Provider trackerProvider;
   public final Provider uidPreference;
   public final Provider abGroupStoreProvider;
   public final Provider sharedPreferencesProvider;
   public final Provider httpClientProvider;
   public final Provider baseApi;
   public final Provider appsFlyerTracker;
   public final Provider firebaseTracker;
   public final Provider analyticsTracker;
   public final Provider database;
   public final Provider visitDao;
   public final Provider visitRepositoryInstance;
   public final Provider visitRepository;
   public final Provider analyticsServices;
   public final Provider languageManagerProvider;
   public final Provider remoteDataSource;
   public final Provider eventLoggerProvider;
   public final Provider billingWorkerFactory;
   public final Provider offersPreferences;
   public final Provider programEditor;
   public final Provider paywallScreenAdapter;
   public final Provider programRepository;
   public final Provider billingDatabase;
   public final Provider scheduler;
   public final Provider billingOrderRepository;
   public final Provider purchaseRepository;
   public final Provider subscriptionRepository;
   public final Provider localeStore;
   public final Provider wordsPresenterHolder;
   public final Provider wordModelDao;
   public final Provider phraseDao;
   public final Provider phraseRepository;
   public final Provider wordRepositoryInstance;
   public final Provider wordRepository;
   public final Provider vocabularyRepositoryInstance;
   public final Provider vocabularyRepository;
   public final Provider languageLevelPrefsProvider;
   public final Provider vocabularyPracticeRepository;
   public final Provider exerciseCache;
   public final Provider topicsLocalStore;
   public final Provider databaseHolder;
   public final Provider holder;
   public final Provider updateSttMisspellingUseCase;
   public final Provider appAccessRepository;
   public final Provider bannerStateProvider;
   public final Provider visitRemoteSource;
   public final Provider visitTracker;
   public final Provider notificationSwitchState;
   public final Provider localNotificationUseCaseProvider;
   public final Provider topicSource;
   public final Provider topicsDataSource;
   public final Provider serverListStore;
   public final Provider statisticsDao;
   public final Provider statisticsRepository;
   public final Provider alphabetPreferences;
   public final Provider remoteCache;
   public final Provider lessonDao;
   public final Provider scenarioStoreInstance;
   public final Provider scenarioStore;
   public final Provider offersStore;
   public final Provider paywallExperimentManager;
   public final Provider userProvider;
   public final Provider purchaseWorkerFactory;
   public final Provider onboardingPrefs;
   /**
    * Typed as DelegateFactory rather than Provider so that the constructor can attach its target
    * with setDelegate after creating it. A get() before that attachment throws
    * IllegalStateException.
    */
   public final DelegateFactory languageLevelSaver;
   public final Provider onboardingStateStore;
   public final Provider reinstallPreferences;
   public final Provider reinstallStatusPrefs;
   public final Provider reinstallChecker;
   public final Provider purchaseTracker;
   public final Provider workerInitializerProvider;
   public final Provider deviceBlockCheckerProvider;
   public final Provider exerciseFactory;
   public final Provider translationSentenceDao;
   public final Provider sentenceRepository;
   public final Provider sentenceRepositoryLocal;
   public final Provider audioSpeaker;
   public final Provider eventTrackerProvider;
   public final Provider audioPlayer;
   public final Provider recognizerState;
   public final Provider notificationPermissionChecker;
   public final Provider taskDao;
   public final Provider wordTaskRepository;
   public final Provider exerciseRepository;
   public final Provider translationPracticeDao;
   public final Provider translationPracticeRepository;
   /**
    * Same two-step setup as languageLevelSaver. Its target is attached only after the three
    * dailyFlags providers are assigned.
    */
   public final DelegateFactory trainingPresenter;
   public final Provider translationPracticeConfig;
   public final DelegateFactory progressPresenter;
   public final Provider dailyFlagsDao;
   public final Provider dailyFlagsRepository;
   public final Provider dailyFlagsRepositoryInstance;
   public final Provider progressStore;
   public final Provider debugProgressHost;
   public final Provider idiomsViewModel;
   public final Provider wordsSyncRepository;
   public final Provider trainingSession;
   public final Provider scenarioRepository;
   public final Provider resources;
   public final Provider testResultTrackerProvider;
   public final Provider userPreferences;
   public final Provider deviceInfoHelper;
   public final Provider appLifecycleObserver;
   public final Provider storageMigrator;
   public final Provider defaultClock;
   public final Provider remoteDataHolder;
   public final Provider trainingSessionContext;
   public final Provider sessionStore;
   public final Provider wordsPresenter;
   public final Provider statsPresenter;
   public final Provider workoutPresenter;
   public final Provider networkMonitor;
   public final Provider aiPaywallTracker;
   public final Provider contextConfig;
   public final Provider cachedIdLookup;
   public final Provider scopeHolder;
   /** The repetition in rounds (RepeatSession), shared by the repetition screens. */
   public final Provider repeatSession;

   /**
    * Each field receives a SwitchingProvider that carries this component and its own integer key.
    * The assignments are not in key order; for example, sharedPreferences gets key 2 before
    * loggingAllowedPreference gets key 1. Because no get() runs here, reordering these lines
    * changes no construction order, but each DelegateFactory must keep its setDelegate call.
    */
   public AppComponent(AppModule appModule, AppConfig appConfig, DataModule dataModule, UrlProviderModule urlProvider) {
      this.self = this;
      this.appModule = appModule;
      this.appConfig = appConfig;
      this.dataModule = dataModule;
      this.urlProvider = urlProvider;
      // DoubleCheck caches the first result of the wrapped provider. Every later get() on this
      // field returns that same instance, and concurrent first calls still yield only one.
      sharedPreferences = DoubleCheck.provider(new SwitchingProvider(this, 2));
      loggingAllowedPreference = DoubleCheck.provider(new SwitchingProvider(this, 1));
      baseDir = DoubleCheck.provider(new SwitchingProvider(this, 5));
      logsDir = DoubleCheck.provider(new SwitchingProvider(this, 4));
      logSerializer = DoubleCheck.provider(new SwitchingProvider(this, 3));
      logger = DoubleCheck.provider(new SwitchingProvider(this, 6));
      fileStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 0));
      settingsPreference = DoubleCheck.provider(new SwitchingProvider(this, 8));
      trackerProvider = DoubleCheck.provider(new SwitchingProvider(this, 7));
      uidPreference = DoubleCheck.provider(new SwitchingProvider(this, 10));
      abGroupStoreProvider = DoubleCheck.provider(new SwitchingProvider(this, 9));
      sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(this, 14));
      httpClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 16));
      baseApi = DoubleCheck.provider(new SwitchingProvider(this, 15));
      appsFlyerTracker = DoubleCheck.provider(new SwitchingProvider(this, 19));
      firebaseTracker = DoubleCheck.provider(new SwitchingProvider(this, 20));
      analyticsTracker = DoubleCheck.provider(new SwitchingProvider(this, 21));
      database = DoubleCheck.provider(new SwitchingProvider(this, 25));
      visitDao = DoubleCheck.provider(new SwitchingProvider(this, 24));
      visitRepositoryInstance = DoubleCheck.provider(new SwitchingProvider(this, 23));
      visitRepository = DoubleCheck.provider(new SwitchingProvider(this, 22));
      analyticsServices = DoubleCheck.provider(new SwitchingProvider(this, 18));
      // SingleCheck also caches the first result, but without DoubleCheck's locking. Two threads
      // that call get() for the first time together may each build an instance; after that, one
      // value is kept.
      languageManagerProvider = SingleCheck.provider(new SwitchingProvider(this, 17));
      // This provider is not wrapped, so each get() on remoteDataSource goes to the
      // SwitchingProvider again instead of returning a cached value.
      remoteDataSource = new SwitchingProvider(this, 13);
      eventLoggerProvider = DoubleCheck.provider(new SwitchingProvider(this, 26));
      billingWorkerFactory = DoubleCheck.provider(new SwitchingProvider(this, 12));
      offersPreferences = DoubleCheck.provider(new SwitchingProvider(this, 28));
      programEditor = DoubleCheck.provider(new SwitchingProvider(this, 32));
      paywallScreenAdapter = DoubleCheck.provider(new SwitchingProvider(this, 33));
      programRepository = DoubleCheck.provider(new SwitchingProvider(this, 31));
      billingDatabase = DoubleCheck.provider(new SwitchingProvider(this, 30));
      scheduler = DoubleCheck.provider(new SwitchingProvider(this, 34));
      billingOrderRepository = DoubleCheck.provider(new SwitchingProvider(this, 29));
      purchaseRepository = DoubleCheck.provider(new SwitchingProvider(this, 27));
      subscriptionRepository = DoubleCheck.provider(new SwitchingProvider(this, 35));
      localeStore = DoubleCheck.provider(new SwitchingProvider(this, 36));
      wordsPresenterHolder = DoubleCheck.provider(new SwitchingProvider(this, 40));
      wordModelDao = DoubleCheck.provider(new SwitchingProvider(this, 43));
      phraseDao = DoubleCheck.provider(new SwitchingProvider(this, 45));
      phraseRepository = DoubleCheck.provider(new SwitchingProvider(this, 44));
      wordRepositoryInstance = DoubleCheck.provider(new SwitchingProvider(this, 42));
      wordRepository = DoubleCheck.provider(new SwitchingProvider(this, 41));
      vocabularyRepositoryInstance = DoubleCheck.provider(new SwitchingProvider(this, 39));
      vocabularyRepository = DoubleCheck.provider(new SwitchingProvider(this, 38));
      languageLevelPrefsProvider = DoubleCheck.provider(new SwitchingProvider(this, 46));
      vocabularyPracticeRepository = DoubleCheck.provider(new SwitchingProvider(this, 37));
      exerciseCache = DoubleCheck.provider(new SwitchingProvider(this, 48));
      topicsLocalStore = DoubleCheck.provider(new SwitchingProvider(this, 47));
      databaseHolder = DoubleCheck.provider(new SwitchingProvider(this, 51));
      holder = DoubleCheck.provider(new SwitchingProvider(this, 50));
      updateSttMisspellingUseCase = DoubleCheck.provider(new SwitchingProvider(this, 49));
      appAccessRepository = DoubleCheck.provider(new SwitchingProvider(this, 55));
      bannerStateProvider = DoubleCheck.provider(new SwitchingProvider(this, 54));
      visitRemoteSource = DoubleCheck.provider(new SwitchingProvider(this, 57));
      // visitTracker uses SingleCheck as well, with the same first-call behaviour as
      // languageManagerProvider.
      visitTracker = SingleCheck.provider(new SwitchingProvider(this, 56));
      notificationSwitchState = DoubleCheck.provider(new SwitchingProvider(this, 53));
      localNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(this, 52));
      topicSource = DoubleCheck.provider(new SwitchingProvider(this, 58));
      topicsDataSource = DoubleCheck.provider(new SwitchingProvider(this, 59));
      serverListStore = DoubleCheck.provider(new SwitchingProvider(this, 60));
      statisticsDao = DoubleCheck.provider(new SwitchingProvider(this, 63));
      statisticsRepository = DoubleCheck.provider(new SwitchingProvider(this, 62));
      alphabetPreferences = DoubleCheck.provider(new SwitchingProvider(this, 61));
      remoteCache = DoubleCheck.provider(new SwitchingProvider(this, 66));
      lessonDao = DoubleCheck.provider(new SwitchingProvider(this, 70));
      scenarioStoreInstance = DoubleCheck.provider(new SwitchingProvider(this, 69));
      scenarioStore = DoubleCheck.provider(new SwitchingProvider(this, 68));
      // offersStore is the third SingleCheck field; every other cached field here uses
      // DoubleCheck.
      offersStore = SingleCheck.provider(new SwitchingProvider(this, 71));
      paywallExperimentManager = DoubleCheck.provider(new SwitchingProvider(this, 67));
      userProvider = DoubleCheck.provider(new SwitchingProvider(this, 65));
      purchaseWorkerFactory = DoubleCheck.provider(new SwitchingProvider(this, 64));
      onboardingPrefs = DoubleCheck.provider(new SwitchingProvider(this, 73));
      // Delegates are created first and wired once the bindings they depend on exist.
      languageLevelSaver = new DelegateFactory();
      onboardingStateStore = DoubleCheck.provider(new SwitchingProvider(this, 74));
      // languageLevelSaver gets its target only here, after onboardingStateStore is assigned.
      // Until this line it has no delegate.
      DelegateFactory.setDelegate(languageLevelSaver, DoubleCheck.provider(new SwitchingProvider(this, 72)));
      reinstallPreferences = DoubleCheck.provider(new SwitchingProvider(this, 77));
      reinstallStatusPrefs = DoubleCheck.provider(new SwitchingProvider(this, 76));
      reinstallChecker = DoubleCheck.provider(new SwitchingProvider(this, 78));
      purchaseTracker = DoubleCheck.provider(new SwitchingProvider(this, 75));
      workerInitializerProvider = DoubleCheck.provider(new SwitchingProvider(this, 11));
      deviceBlockCheckerProvider = DoubleCheck.provider(new SwitchingProvider(this, 79));
      exerciseFactory = DoubleCheck.provider(new SwitchingProvider(this, 80));
      translationSentenceDao = DoubleCheck.provider(new SwitchingProvider(this, 84));
      sentenceRepository = DoubleCheck.provider(new SwitchingProvider(this, 83));
      sentenceRepositoryLocal = DoubleCheck.provider(new SwitchingProvider(this, 82));
      audioSpeaker = DoubleCheck.provider(new SwitchingProvider(this, 85));
      eventTrackerProvider = DoubleCheck.provider(new SwitchingProvider(this, 81));
      audioPlayer = DoubleCheck.provider(new SwitchingProvider(this, 86));
      recognizerState = DoubleCheck.provider(new SwitchingProvider(this, 87));
      notificationPermissionChecker = DoubleCheck.provider(new SwitchingProvider(this, 88));
      taskDao = DoubleCheck.provider(new SwitchingProvider(this, 92));
      wordTaskRepository = DoubleCheck.provider(new SwitchingProvider(this, 91));
      exerciseRepository = DoubleCheck.provider(new SwitchingProvider(this, 90));
      translationPracticeDao = DoubleCheck.provider(new SwitchingProvider(this, 96));
      translationPracticeRepository = DoubleCheck.provider(new SwitchingProvider(this, 95));
      // trainingPresenter and progressPresenter are created empty here. translationPracticeConfig
      // is assigned between them before either gets a target.
      trainingPresenter = new DelegateFactory();
      translationPracticeConfig = DoubleCheck.provider(new SwitchingProvider(this, 94));
      progressPresenter = new DelegateFactory();
      dailyFlagsDao = DoubleCheck.provider(new SwitchingProvider(this, 99));
      dailyFlagsRepository = DoubleCheck.provider(new SwitchingProvider(this, 98));
      dailyFlagsRepositoryInstance = DoubleCheck.provider(new SwitchingProvider(this, 97));
      // Both delegates are attached after dailyFlagsDao, dailyFlagsRepository and
      // dailyFlagsRepositoryInstance exist. A second setDelegate on the same DelegateFactory
      // throws IllegalStateException, so each one is set exactly once.
      DelegateFactory.setDelegate(trainingPresenter, DoubleCheck.provider(new SwitchingProvider(this, 93)));
      DelegateFactory.setDelegate(progressPresenter, DoubleCheck.provider(new SwitchingProvider(this, 89)));
      progressStore = DoubleCheck.provider(new SwitchingProvider(this, 102));
      debugProgressHost = DoubleCheck.provider(new SwitchingProvider(this, 101));
      idiomsViewModel = DoubleCheck.provider(new SwitchingProvider(this, 100));
      wordsSyncRepository = DoubleCheck.provider(new SwitchingProvider(this, 103));
      trainingSession = DoubleCheck.provider(new SwitchingProvider(this, 104));
      scenarioRepository = DoubleCheck.provider(new SwitchingProvider(this, 105));
      resources = DoubleCheck.provider(new SwitchingProvider(this, 106));
      testResultTrackerProvider = DoubleCheck.provider(new SwitchingProvider(this, 107));
      userPreferences = DoubleCheck.provider(new SwitchingProvider(this, 108));
      deviceInfoHelper = DoubleCheck.provider(new SwitchingProvider(this, 109));
      appLifecycleObserver = DoubleCheck.provider(new SwitchingProvider(this, 110));
      storageMigrator = DoubleCheck.provider(new SwitchingProvider(this, 111));
      defaultClock = DoubleCheck.provider(new SwitchingProvider(this, 112));
      remoteDataHolder = DoubleCheck.provider(new SwitchingProvider(this, 113));
      trainingSessionContext = DoubleCheck.provider(new SwitchingProvider(this, 114));
      sessionStore = DoubleCheck.provider(new SwitchingProvider(this, 115));
      wordsPresenter = DoubleCheck.provider(new SwitchingProvider(this, 116));
      statsPresenter = DoubleCheck.provider(new SwitchingProvider(this, 117));
      workoutPresenter = DoubleCheck.provider(new SwitchingProvider(this, 118));
      networkMonitor = DoubleCheck.provider(new SwitchingProvider(this, 119));
      aiPaywallTracker = DoubleCheck.provider(new SwitchingProvider(this, 120));
      contextConfig = DoubleCheck.provider(new SwitchingProvider(this, 121));
      cachedIdLookup = DoubleCheck.provider(new SwitchingProvider(this, 122));
      scopeHolder = DoubleCheck.provider(new SwitchingProvider(this, 123));
      // This is the last step: by here every provider field is assigned and all three
      // DelegateFactory fields have their delegates.
      repeatSession = DoubleCheck.provider(new SwitchingProvider(this, 124));
   }

   /**
    * Builds a new PreferenceStore on each call. It reads sharedPreferencesProvider (key 14), not
    * the sharedPreferences field (key 2), so only that cached SharedPreferences is shared between
    * callers.
    */
   public final PreferenceStore createPreferenceStore() {
      return new PreferenceStore(this.appConfig.context, (SharedPreferences)this.sharedPreferencesProvider.get());
   }

   /**
    * Takes the same inputs as createPreferenceStore but yields an AppComponent2. Each call gives a
    * separate object over the shared SharedPreferences.
    */
   public final AppComponent2 createPreferenceCache() {
      return new AppComponent2(this.appConfig.context, (SharedPreferences)this.sharedPreferencesProvider.get());
   }

   /**
    * The FlowFactory gets a new BillingManager from createUrlRepository, the cached
    * billingOrderRepository and a new ContextHolder2. Two calls therefore share only the
    * repository.
    */
   public final FlowFactory createHelper() {
      return new FlowFactory(this.createUrlRepository(), (BillingOrderRepository)this.billingOrderRepository.get(), new ContextHolder2(this.appConfig.context));
   }

   /**
    * Each call creates a new BillingManager from the context and the cached offersPreferences and
    * trackerProvider values. The value from trackerProvider is cast to SettingsStore.
    */
   public final BillingManager createUrlRepository() {
      return new BillingManager(this.appConfig.context, (OffersPreferences)this.offersPreferences.get(), (SettingsStore)this.trackerProvider.get());
   }

   public final TouchFeedbackBinder createTouchFeedbackBinder() {
      ExerciseFactory exerciseFactory = (ExerciseFactory)this.exerciseFactory.get();
      // If the provider yields null, this throws NullPointerException before any
      // TouchFeedbackBinder is created.
      Objects.requireNonNull(exerciseFactory);
      return new TouchFeedbackBinder(exerciseFactory);
   }

   /**
    * Wraps the application context in a fresh ContextHolder2 on each call;
    * createInAppReviewManager takes its holder from here.
    */
   public final ContextHolder2 createContextHolder() {
      return new ContextHolder2(this.appConfig.context);
   }

   /**
    * Each scheduler gets its own AppComponent2 from createPreferenceCache. injectAlarmReceiver
    * calls this method, so every receiver it injects gets a new NotificationScheduler.
    */
   public final NotificationScheduler createNotifier() {
      return new NotificationScheduler(this.appConfig.context, this.createPreferenceCache());
   }

   /**
    * Mixes cached values (abGroupStoreProvider, visitRepository) with objects made for this call:
    * a ContextHolder2, a new AppHelpers and an AppComponent2.
    */
   public final InAppReviewManager createInAppReviewManager() {
      return new InAppReviewManager(this.appConfig.context, (AbGroupStore)this.abGroupStoreProvider.get(), this.createContextHolder(), (VisitRepository)this.visitRepository.get(), new AppHelpers(17), this.createPreferenceCache());
   }

   public final SessionManager createSessionManager() {
      // createPreferenceCache is called twice here, so the SessionManager and its DeferredLoader
      // hold two separate AppComponent2 objects over the same SharedPreferences. The arguments are
      // positional and checked only by the raw casts, so their order must match SessionManager's
      // constructor.
      return new SessionManager(this.createPreferenceCache(), (AppAccessRepository)this.appAccessRepository.get(), new DeferredLoader(this.createPreferenceCache()), (EventLogger)this.eventLoggerProvider.get(), (AbGroupStore)this.abGroupStoreProvider.get(), (LanguageManager)this.languageManagerProvider.get(), (OnboardingPrefs)this.onboardingPrefs.get(), (NotificationPermissionChecker)this.notificationPermissionChecker.get(), (NotificationSwitchState)this.notificationSwitchState.get(), this.appConfig.context, (VisitTracker)this.visitTracker.get(), (LanguageLevelPrefs)this.languageLevelPrefsProvider.get(), (VocabularyRepository)this.vocabularyRepository.get(), (WordRepository)this.wordRepository.get(), (VisitRepository)this.visitRepository.get(), this.createPreferenceStore());
   }

   /**
    * Fills the receiver in place and returns nothing. Four fields come from cached providers, and
    * context comes straight from appConfig.
    */
   @Override
   public final void injectAlarmReceiver(NotificationAlarmReceiver receiver) {
      receiver.notificationsUseCase = (LocalNotificationUseCase)this.localNotificationUseCaseProvider.get();
      // Built afresh for each injection rather than taken from a provider field.
      receiver.notificationScheduler = this.createNotifier();
      receiver.appLanguageUseCase = (LanguageManager)this.languageManagerProvider.get();
      receiver.settingsUseCase = (NotificationSwitchState)this.notificationSwitchState.get();
      receiver.context = this.appConfig.context;
   }

   @Override
   public final Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

   @Override
   public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new RetainedComponent.Builder(this);
   }

   @Override
   public final ServiceComponentBuilder serviceComponentBuilder() {
      return new AppServiceComponent.Builder(this);
   }

   @Override
   public EventLogger eventLogger() {
      return (EventLogger) this.eventLoggerProvider.get();
   }
}
