/*
 * Builds the objects of an application's dependency graph on demand, with one recipe for each
 * integer id, for the AppComponent passed in. A caller asks for an object through get(), which
 * picks a case by id and either constructs the object with new or returns one read from another
 * AppComponent field. Dependencies come from further AppComponent provider fields, and those may
 * be SwitchingProviders with other ids, so one get() can set off a chain of constructions. Some
 * cases pass a provider itself, or wrap it with DoubleCheck.lazy, instead of calling get(); that
 * dependency is then built only when it is first used, which matters where two objects need each
 * other. Ids 0 to 124 have cases, and any other id raises AssertionError when get() runs.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.daldano.data.room.BrightDataBase;
import com.daldano.data.server.BaseApi;
import com.daldano.data.server.BaseUrlProvider;
import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.UrlProviderModule_ProvideApiUrlFactory;
import com.google.gson.Gson;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import androidx.room.Room;
import androidx.work.DelegatingWorkerFactory;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.cash.sqldelight.EnumColumnAdapter;
import app.cash.sqldelight.db.AfterVersion;

import com.daldano.data.server.NetworkModule;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

/**
 * Each instance is bound to one component and one id for its whole life, because both fields are
 * final. get() keeps no result of its own and works through its case again on every call, so any
 * reuse of built objects has to come from whatever holds this provider.
 */
public final class SwitchingProvider implements Provider {
    /**
     * Every case except the few that need no dependencies reads this component's provider fields,
     * appConfig or create* methods. A field still null when its case runs makes get() fail with
     * NullPointerException, so the component must set up its fields before it hands out these
     * providers.
     */
    public final AppComponent componentImpl;
    /**
     * Selects the case in get(). Valid values are 0 to 124. Nothing checks the id here, so a bad
     * id fails only later, when get() is called.
     */
    public final int switchId;

    /**
     * Stores the pair exactly as given. A null component is accepted here and only fails at the
     * first get() whose case reads from it.
     */
    public SwitchingProvider(AppComponent appComponent, int id) {
        this.componentImpl = appComponent;
        this.switchId = id;
    }

    /**
     * Returns a plain Object that callers cast to the type their id's case builds. If a provider
     * with the wrong id is wired into a field, the failure is a ClassCastException at the caller's
     * cast, as in the casts used throughout this method.
     */
    @Override
    public final Object get() {
        // The local copy feeds both switches. The outer switch narrows the id to a block of 100
        // and the inner switch matches the exact value.
        int i = this.switchId;
        // Integer division picks the block: 72 / 100 = 0 goes to the first inner switch, 124 / 100
        // = 1 to the second, and 250 / 100 = 2 to the outer default. Java division truncates
        // toward zero, so -5 / 100 = 0 also lands in the first block and is rejected only by that
        // block's default.
        switch (i / 100) {
            case 0:
                switch (i) {
                    case 0:
                        // Builds a new QueuedFileStore on every call. The Boolean preference,
                        // serializer, directory and Logger are fetched from four component fields
                        // in constructor-argument order, so a change to the constructor needs the
                        // matching change to these four fetches.
                        return new QueuedFileStore((PreferenceProperty) this.componentImpl.loggingAllowedPreference.get(), (LogSerializer) this.componentImpl.logSerializer.get(), (File) this.componentImpl.logsDir.get(), (Logger) this.componentImpl.logger.get());
                    case 1:
                        // Binds the key logging-allowed to a Boolean through
                        // PrefConverters.BOOLEAN, with Boolean.TRUE as the third argument. Stored
                        // values stay under the old key if the key string is renamed, so renaming
                        // it cuts this property off from data already written.
                        return new PreferenceProperty((SharedPreferences) this.componentImpl.sharedPreferences.get(), "logging-allowed", Boolean.TRUE, PrefConverters.BOOLEAN);
                    case 2:
                        // Mode 0 is Context.MODE_PRIVATE, so only this app can use the file.
                        // Within the process, asking for the same file name gives back the same
                        // SharedPreferences object.
                        SharedPreferences sharedPreferences = this.componentImpl.appConfig.provideContext().getSharedPreferences("preferences-secondary", 0);
                        // getSharedPreferences is not expected to return null. If it ever did,
                        // requireNonNull throws NullPointerException here instead of in some later
                        // caller.
                        Objects.requireNonNull(sharedPreferences);
                        return sharedPreferences;
                    case 3:
                        // Needs two directories, both read from component fields on this call, so
                        // each new serializer is built around whatever File objects those fields
                        // return at that moment.
                        return new LogSerializer((File) this.componentImpl.logsDir.get(), (File) this.componentImpl.baseDir.get());
                    case 4:
                        // Only names a child log path under the base directory. Nothing here
                        // creates it on disk, unlike case 5, which calls mkdir.
                        return new File((File) this.componentImpl.baseDir.get(), "log");
                    case 5:
                        // Contexts.getApplication resolves the Application from the supplied
                        // Context, so the directory always sits under the app's private files
                        // directory, whichever Context appConfig hands out.
                        File logsDir = new File(Contexts.getApplication(this.componentImpl.appConfig.provideContext()).getFilesDir(), "logs");
                        // mkdir creates only this last level, which is enough because
                        // getFilesDir() creates its own directory. On later runs the directory
                        // already exists and mkdir returns false, and the same File is returned
                        // either way.
                        logsDir.mkdir();
                        return logsDir;
                    case 6:
                        return new Logger();
                    case 7:
                        return new SettingsStore((PreferenceProperty) this.componentImpl.settingsPreference.get());
                    case 8:
                        // Binds the key uid with Optional.empty() as the value passed for the
                        // unset case. The STRING converter is wrapped in a ConverterWrapper with
                        // the flag 1, the same outer wrapping case 10 puts around its own
                        // converter.
                        return new PreferenceProperty((SharedPreferences) this.componentImpl.sharedPreferences.get(), "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING));
                    case 9:
                        return new AbGroupStore((PreferenceProperty) this.componentImpl.uidPreference.get());
                    case 10:
                        // Stores the group under the key ab. The inner ConverterWrapper turns
                        // stored text into an AbGroup through AbGroup::valueOf, which throws
                        // IllegalArgumentException unless the text matches a constant name
                        // exactly, case included. Renaming an AbGroup constant therefore affects
                        // values already saved under the old name.
                        return new PreferenceProperty((SharedPreferences) this.componentImpl.sharedPreferences.get(), "ab", Optional.empty(), new ConverterWrapper(1, new ConverterWrapper(0, (kotlin.jvm.functions.Function1<String, AbGroup>) AbGroup::valueOf)));
                    case 11:
                        {
                            // Each call creates a new WorkerInitializer. Only the dependencies
                            // fetched through componentImpl are shared.
                            BillingWorkerFactory billingWorkerFactory = (BillingWorkerFactory) this.componentImpl.billingWorkerFactory.get();
                            // Every dependency is fetched into a local before the single large
                            // constructor call below. This fixes the order in which the
                            // component's providers first run, whatever order the constructor
                            // takes its arguments in.
                            PurchaseRepository purchaseRepository = (PurchaseRepository) this.componentImpl.purchaseRepository.get();
                            SubscriptionRepository subscriptionRepository = (SubscriptionRepository) this.componentImpl.subscriptionRepository.get();
                            Context context = this.componentImpl.appConfig.provideContext();
                            BrightDataBase database = (BrightDataBase) this.componentImpl.database.get();
                            // The one TopicsLocalStore fetched here goes to both TopicsSyncCase
                            // and UpdateSpeechWorkerHelper, so both helpers of the topics worker
                            // factory share it for this WorkerInitializer.
                            TopicsLocalStore topicsLocalStore = (TopicsLocalStore) this.componentImpl.topicsLocalStore.get();
                            // WordsLoader is TopicsSyncCase: the topics from the assets or the server, saved in bright-db.
                            TopicsSyncCase wordsLoader = new TopicsSyncCase((TopicSource) this.componentImpl.topicSource.get(), (TopicsDataSource) this.componentImpl.topicsDataSource.get(), topicsLocalStore);
                            // Each InstanceProvider (dagger's InstanceFactory) wraps the object fetched at this moment. Later
                            // calls to it return that same instance and do not go back to
                            // componentImpl. The ExerciseCache slot is UpdateSpeakingUseCase, TaskScheduler the
                            // similar-words use case, TopicSource the STT misspellings, TopicsDataSource the country
                            // look-up, ScenarioSync UpdateAiDialogUseCase. No worker for LocalNotificationUseCase is in
                            // the tree: an empty DelegatingWorkerFactory (null for every class) holds its slot.
                            return new WorkerInitializer(billingWorkerFactory, purchaseRepository, subscriptionRepository, new UpdateTopicsWorkerFactory(wordsLoader, new UpdateSpeechWorkerHelper(context, topicsLocalStore)), new UpdateSpeechWorkerFactory(InstanceFactory.create(new UpdateSpeakingUseCase(context))), new UpdateSimilarWordsWorkerFactory(InstanceFactory.create(new UpdateSimilarWordsUseCase(context, database))), new DelegatingWorkerFactory(), new UpdateSttMisspellingWorkerFactory(InstanceFactory.create(new UpdateSttMisspellingUseCase(context, database))), new UpdateUserCountryWorkerFactory(InstanceFactory.create(new UpdateUserCountryUseCase((RemoteDataSource) this.componentImpl.remoteDataSource.get()))), new UpdateLocalPriceWorkerFactory(InstanceFactory.create((ServerListStore) this.componentImpl.serverListStore.get())), new UpdateAlphabetWorkerFactory(InstanceFactory.create((AlphabetPreferences) this.componentImpl.alphabetPreferences.get())), (PurchaseWorkerFactory) this.componentImpl.purchaseWorkerFactory.get(), new UpdateW2wAccessWorkerFactory(InstanceFactory.create((LanguageLevelSaver) this.componentImpl.languageLevelSaver.get())), new UpdateAiDialogWorkerFactory(InstanceFactory.create(new UpdateAiDialogUseCase(context, database))), new CheckReinstallByPurchasesWorkerFactory(InstanceFactory.create((PurchaseTracker) this.componentImpl.purchaseTracker.get())));
                        }
                    case 12:
                        // DoubleCheck.lazy wraps each provider in a Lazy that calls get() only on
                        // its first use and then keeps that result. Creating the factory therefore
                        // builds none of the three dependencies, and each one is built at most
                        // once for this factory.
                        return new BillingWorkerFactory(DoubleCheck.lazy(this.componentImpl.remoteDataSource), DoubleCheck.lazy(this.componentImpl.trackerProvider), DoubleCheck.lazy(this.componentImpl.eventLoggerProvider));
                    case 13:
                        // Builds a new RemoteDataSource from the Context, a fresh
                        // createPreferenceCache() result and four provider fields. Many other
                        // cases read a RemoteDataSource through the remoteDataSource field, so how
                        // often this constructor runs depends on what that field wraps around its
                        // provider.
                        return new RemoteDataSource(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache(), (BaseApi) this.componentImpl.baseApi.get(), (AbGroupStore) this.componentImpl.abGroupStoreProvider.get(), (LanguageManager) this.componentImpl.languageManagerProvider.get(), (SettingsStore) this.componentImpl.trackerProvider.get());
                    case 14:
                        // A second private preferences file, separate from the one in case 2.
                        // requireNonNull again turns an unexpected null into an immediate
                        // NullPointerException.
                        SharedPreferences defaultPreferences = this.componentImpl.appConfig.provideContext().getSharedPreferences("com.engbright_preferences", 0);
                        Objects.requireNonNull(defaultPreferences);
                        return defaultPreferences;
                    case 15:
                        {
                            // The HTTP client is fetched first and the base URL provider is made
                            // next. NetworkModule.provideBaseApi needs both, so any failure in
                            // either one stops the API object from being created.
                            OkHttpClient httpClient = (OkHttpClient) this.componentImpl.httpClientProvider.get();
                            // The BaseUrlProvider comes from the static factory given the
                            // component's urlProvider and a new createPreferenceCache() result. It
                            // is built again each time this case runs.
                            BaseUrlProvider provider = UrlProviderModule_ProvideApiUrlFactory.provideApiUrl(this.componentImpl.urlProvider, this.componentImpl.createPreferenceCache());
                            return NetworkModule.provideBaseApi(httpClient, provider);
                        }
                    case 16:
                        try {
                            // Whatever provideHttpClient throws, checked or not, is passed on
                            // unchanged through sneakyThrow. Callers of get() see the original
                            // exception type, not a wrapper.
                            return NetworkModule.provideHttpClient();
                        } catch (Throwable thrown) {
                            // The throw keyword is here only for the compiler: sneakyThrow never
                            // returns normally, but without throw this branch would end with no
                            // return value.
                            throw sneakyThrow(thrown);
                        }
                    case 17:
                        return new LanguageManager(this.componentImpl.appConfig.provideContext(), (AnalyticsServices) this.componentImpl.analyticsServices.get(), this.componentImpl.createPreferenceCache());
                    case 18:
                        // Gets its three trackers from separate fields. AnalyticsTrackerImpl (case
                        // 21) in turn needs a SettingsStore and a Logger, so one call here can set
                        // off several more constructions.
                        return new AnalyticsServices(this.componentImpl.appConfig.provideContext(), (AppsFlyerTracker) this.componentImpl.appsFlyerTracker.get(), (FirebaseTracker) this.componentImpl.firebaseTracker.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get());
                    case 19:
                        return new AppsFlyerTracker(this.componentImpl.appConfig.provideContext());
                    case 20:
                        return new FirebaseTracker(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache());
                    case 21:
                        return new AnalyticsTrackerImpl(this.componentImpl.appConfig.provideContext(), (SettingsStore) this.componentImpl.trackerProvider.get(), (Logger) this.componentImpl.logger.get());
                    case 22:
                        // Builds nothing. It returns whatever visitRepositoryInstance yields,
                        // failing with NullPointerException on null, while case 23 is the one that
                        // calls new VisitRepository.
                        VisitRepository visitRepository = (VisitRepository) this.componentImpl.visitRepositoryInstance.get();
                        Objects.requireNonNull(visitRepository);
                        return visitRepository;
                    case 23:
                        // AppHelpers(17) appears in many cases, and each use constructs its own
                        // AppHelpers object rather than sharing one through the component.
                        return new VisitRepository((VisitDao) this.componentImpl.visitDao.get(), new AppHelpers(17));
                    case 24:
                        // Obtained from the Room database's getPhraseDao(), the same accessor case
                        // 45 uses. checkNotNullFromProvides throws NullPointerException if the
                        // accessor returns null.
                        VisitDao visitDao = ((BrightDataBase) this.componentImpl.database.get()).getPhraseDao();
                        Preconditions.checkNotNullFromProvides(visitDao);
                        return visitDao;
                    case 25:
                        // Both migrations are registered before build(). Room applies them when an
                        // existing file's version is older than the schema, and if no path leads
                        // to the current version, opening the database fails with
                        // IllegalStateException. build() itself does not open the file; that
                        // happens on the first database access.
                        RoomDatabase.Builder<BrightDataBase> databaseBuilder = Room.databaseBuilder(this.componentImpl.appConfig.provideContext(), BrightDataBase.class, "bright-db");
                        databaseBuilder.addMigrations(DatabaseMigrations.first);
                        databaseBuilder.addMigrations(DatabaseMigrations.second);
                        return databaseBuilder.build();
                    case 26:
                        // FirebaseCrashlytics.getInstance() returns the process-wide instance, so
                        // only the two trackers come through the component here.
                        return new EventLogger((AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), (AppsFlyerTracker) this.componentImpl.appsFlyerTracker.get(), com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance());
                    case 27:
                        // createUrlRepository() is called on each construction, so this repository
                        // receives its own result of that call.
                        return new PurchaseRepository(this.componentImpl.createUrlRepository(), (BillingOrderRepository) this.componentImpl.billingOrderRepository.get());
                    case 28:
                        Object offersPreferencesCompanion = OffersPreferences.class;
                        return new OffersPreferences(this.componentImpl.createPreferenceCache(), (LanguageManager) this.componentImpl.languageManagerProvider.get(), new AppHelpers(17));
                    case 29:
                        // Gets its queries object and an RxJava Scheduler from two component
                        // fields. The Scheduler decides which thread the repository's Rx work runs
                        // on.
                        return new BillingOrderRepository((BillingOrderQueries) this.componentImpl.billingDatabase.get(), (Scheduler) this.componentImpl.scheduler.get());
                    case 30:
                        // Returns the tracker field of an EventSourceHolder instead of building
                        // anything, so the result is the object created inside that holder. Asking
                        // for this id first fetches the holder, which builds it if its provider
                        // has to.
                        return ((EventSourceHolder) this.componentImpl.programRepository.get()).tracker;
                    case 31:
                        {
                            ProgramEditor driver = (ProgramEditor) this.componentImpl.programEditor.get();
                            ValueHolder3 paywallScreenAdapter = (ValueHolder3) this.componentImpl.paywallScreenAdapter.get();
                            Reflection.getOrCreateKotlinClass(EventSourceHolder.class);
                            // The driver comes before the paywall adapter in this constructor.
                            // Both are fetched from the component before the holder is created.
                            return new EventSourceHolder(driver, paywallScreenAdapter);
                        }
                    case 32:
                        {
                            Context context = this.componentImpl.appConfig.provideContext();
                            Reflection.getOrCreateKotlinClass(EventSourceHolder.class);
                            // A second SQLite file, separate from the Room database of case 25,
                            // opened through FrameworkSQLiteOpenHelper. The DatabaseMigration
                            // callback receives an empty AfterVersion array, so no extra code is
                            // attached to the end of any version's migration.
                            return new ProgramEditor(new FrameworkSQLiteOpenHelper(context, "bright.sqlite", new DatabaseMigration(new AfterVersion[0]), false, false), null, 20);
                        }
                    case 33:
                        // EnumColumnAdapter receives every PaywallScreen constant and maps each
                        // one to and from its name. A stored column value must therefore match a
                        // current constant name, and renaming a constant leaves older rows that
                        // can no longer be decoded.
                        return new ValueHolder3(new EnumColumnAdapter(PaywallScreen.values()));
                    case 34:
                        // Schedulers.single() is RxJava's shared single-thread scheduler. Work on
                        // it runs one task at a time in the order it is submitted, and every call
                        // returns that same shared instance.
                        Scheduler scheduler = Schedulers.single();
                        Objects.requireNonNull(scheduler);
                        return scheduler;
                    case 35:
                        // Three Lazy wrappers: the analytics services, event logger and order
                        // repository are each built only when the repository first calls get() on
                        // them, and each Lazy keeps its first result afterwards.
                        return new SubscriptionRepository(DoubleCheck.lazy(this.componentImpl.analyticsServices), DoubleCheck.lazy(this.componentImpl.eventLoggerProvider), DoubleCheck.lazy(this.componentImpl.billingOrderRepository));
                    case 36:
                        return new LocaleStore(this.componentImpl.appConfig.provideContext(), (LanguageManager) this.componentImpl.languageManagerProvider.get());
                    case 37:
                        return new VocabularyPracticeRepository((VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get());
                    case 38:
                        // Like case 22, this returns the object held in another field,
                        // vocabularyRepositoryInstance, checked for null. Case 39 is the one that
                        // constructs a VocabularyRepository.
                        VocabularyRepository vocabularyRepositoryInstance = (VocabularyRepository) this.componentImpl.vocabularyRepositoryInstance.get();
                        Objects.requireNonNull(vocabularyRepositoryInstance);
                        return vocabularyRepositoryInstance;
                    case 39:
                        return new VocabularyRepository((TopicDao) this.componentImpl.statisticsDao.get(), (WordModelDao) this.componentImpl.wordModelDao.get());
                    case 40:
                        // Read through the database's getUserDao() accessor and typed as
                        // WordsPresenterHolder. Case 92 calls the same accessor.
                        WordsPresenterHolder userDao = ((BrightDataBase) this.componentImpl.database.get()).getUserDao();
                        Preconditions.checkNotNullFromProvides(userDao);
                        return userDao;
                    case 41:
                        // Returns the WordRepository held in wordRepositoryInstance, checked for
                        // null. The constructor call for this type is in case 42.
                        WordRepository wordRepositoryInstance = (WordRepository) this.componentImpl.wordRepositoryInstance.get();
                        Objects.requireNonNull(wordRepositoryInstance);
                        return wordRepositoryInstance;
                    case 42:
                        return new WordRepository((WordModelDao) this.componentImpl.wordModelDao.get(), new AppHelpers(17), (WordsPresenterHolder) this.componentImpl.wordsPresenterHolder.get());
                    case 43:
                        // Read from getProgressDao() and typed as WordModelDao.
                        // checkNotNullFromProvides rejects a null result with
                        // NullPointerException.
                        WordModelDao progressDao = ((BrightDataBase) this.componentImpl.database.get()).getProgressDao();
                        Preconditions.checkNotNullFromProvides(progressDao);
                        return progressDao;
                    case 44:
                        return new PhraseRepository((VisitDao) this.componentImpl.phraseDao.get());
                    case 45:
                        // Uses the same getPhraseDao() accessor as case 24, but is reached through
                        // a different id.
                        VisitDao phraseDao = ((BrightDataBase) this.componentImpl.database.get()).getPhraseDao();
                        Preconditions.checkNotNullFromProvides(phraseDao);
                        return phraseDao;
                    case 46:
                        return new LanguageLevelPrefs(this.componentImpl.createPreferenceCache(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get());
                    case 47:
                        return new TopicsLocalStore((VocabularyRepository) this.componentImpl.vocabularyRepository.get());
                    case 48:
                        return new UpdateSpeakingUseCase(this.componentImpl.appConfig.provideContext());
                    case 49:
                        return new UpdateSttMisspellingUseCase(this.componentImpl.appConfig.provideContext(), (BrightDataBase) this.componentImpl.database.get());
                    case 50:
                        return new Holder((DatabaseHolder) this.componentImpl.databaseHolder.get());
                    case 51:
                        // Read from getScenarioDao() and typed as DatabaseHolder. Case 50 wraps a
                        // value of this type in a Holder.
                        DatabaseHolder databaseHolder = ((BrightDataBase) this.componentImpl.database.get()).getScenarioDao();
                        Preconditions.checkNotNullFromProvides(databaseHolder);
                        return databaseHolder;
                    case 52:
                        // Needs eight dependencies, among them NotificationSwitchState,
                        // AppAccessRepository and VisitRepository, so a first call here can build
                        // a large part of the graph.
                        return new LocalNotificationUseCase(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache(), new AppHelpers(17), (Logger) this.componentImpl.logger.get(), (WordRepository) this.componentImpl.wordRepository.get(), (NotificationSwitchState) this.componentImpl.notificationSwitchState.get(), (AppAccessRepository) this.componentImpl.appAccessRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get());
                    case 53:
                        // NotificationSwitchState needs a BannerStateProvider and a VisitTracker,
                        // and VisitTracker (case 56) needs a RemoteDataHolder built on
                        // RemoteDataSource. One call here can therefore set off a long chain of
                        // constructions reaching the network layer.
                        return new NotificationSwitchState(this.componentImpl.appConfig.provideContext(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), this.componentImpl.createPreferenceCache(), (BannerStateProvider) this.componentImpl.bannerStateProvider.get(), (VisitTracker) this.componentImpl.visitTracker.get());
                    case 54:
                        return new BannerStateProvider((AppAccessRepository) this.componentImpl.appAccessRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get());
                    case 55:
                        {
                            Object companion6 = AppAccessRepository.class;
                            BillingManager urlRepository = this.componentImpl.createUrlRepository();
                            AppComponent2 preferenceCache = this.componentImpl.createPreferenceCache();
                            // AccessLogger wraps the component's Logger and is built new for each
                            // repository this case creates.
                            AccessLogger accessLogger = new AccessLogger((Logger) this.componentImpl.logger.get());
                            AppHelpers repositoryHelper = new AppHelpers(17);
                            AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get();
                            Object expiryCheckerCompanion = ExpiryChecker.class;
                            // ExpiryChecker gets its own createPreferenceCache() call, separate
                            // from the call whose result is passed straight to AppAccessRepository
                            // above.
                            ExpiryChecker expiryChecker = new ExpiryChecker(this.componentImpl.createPreferenceCache());
                            return new AppAccessRepository(urlRepository, preferenceCache, accessLogger, repositoryHelper, analyticsTracker, expiryChecker, (VisitRepository) this.componentImpl.visitRepository.get());
                        }
                    case 56:
                        // Takes seven dependencies, including a RemoteDataHolder and the
                        // VisitRepository. A fresh createPreferenceCache() result and a new
                        // AppHelpers are made for each instance.
                        return new VisitTracker(this.componentImpl.createPreferenceCache(), (Logger) this.componentImpl.logger.get(), new AppHelpers(17), (AnalyticsServices) this.componentImpl.analyticsServices.get(), (RemoteDataHolder) this.componentImpl.visitRemoteSource.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), (VisitRepository) this.componentImpl.visitRepository.get());
                    case 57:
                        return new RemoteDataHolder((RemoteDataSource) this.componentImpl.remoteDataSource.get());
                    case 58:
                        return new TopicSource(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache());
                    case 59:
                        return new TopicsDataSource((BaseApi) this.componentImpl.baseApi.get(), this.componentImpl.createPreferenceCache());
                    case 60:
                        Object companion9 = ServerListStore.class;
                        // Both arguments come from component create* methods, called again on
                        // every construction, so each ServerListStore gets its own results of
                        // those calls.
                        return new ServerListStore(this.componentImpl.createUrlRepository(), this.componentImpl.createPreferenceCache());
                    case 61:
                        return new AlphabetPreferences(this.componentImpl.appConfig.provideContext(), (StatisticsRepository) this.componentImpl.statisticsRepository.get(), this.componentImpl.createPreferenceCache());
                    case 62:
                        return new StatisticsRepository((TopicDao) this.componentImpl.statisticsDao.get());
                    case 63:
                        // Read from getStatisticsDao() and typed as TopicDao. Cases 39 and 62 take
                        // a TopicDao through the statisticsDao field.
                        TopicDao statisticsDao = ((BrightDataBase) this.componentImpl.database.get()).getStatisticsDao();
                        Preconditions.checkNotNullFromProvides(statisticsDao);
                        return statisticsDao;
                    case 64:
                        // Passes userProvider itself, not its value, so PurchaseWorkerFactory
                        // decides when, or whether, a user object is obtained.
                        // createUrlRepository() and createHelper() run right away.
                        return new PurchaseWorkerFactory(this.componentImpl.createUrlRepository(), this.componentImpl.createHelper(), this.componentImpl.userProvider);
                    case 65:
                        return new WorkScheduler(this.componentImpl.appConfig.provideContext(), (TopicsLocalStore) this.componentImpl.topicsLocalStore.get(), (RemoteCache) this.componentImpl.remoteCache.get());
                    case 66:
                        return new RemoteCache((RemoteDataSource) this.componentImpl.remoteDataSource.get(), this.componentImpl.createPreferenceCache());
                    case 67:
                        Object companion12 = PaywallExperimentManager.class;
                        // Takes eleven inputs. The value read from exerciseCache is cast to
                        // UpdateSpeakingUseCase, the type case 48 builds, and
                        // createPreferenceStore() and createPreferenceCache() are both called
                        // fresh.
                        return new PaywallExperimentManager((ScenarioStore) this.componentImpl.scenarioStore.get(), (WordRepository) this.componentImpl.wordRepository.get(), (RemoteDataSource) this.componentImpl.remoteDataSource.get(), (SettingsStore) this.componentImpl.trackerProvider.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), this.componentImpl.createPreferenceStore(), (AppAccessRepository) this.componentImpl.appAccessRepository.get(), (OffersStore) this.componentImpl.offersStore.get(), (UpdateSpeakingUseCase) this.componentImpl.exerciseCache.get(), this.componentImpl.createPreferenceCache());
                    case 68:
                        // Returns the ScenarioStore held in scenarioStoreInstance, checked for
                        // null. Case 69 constructs one from the database's getWordDao().
                        ScenarioStore scenarioStore = (ScenarioStore) this.componentImpl.scenarioStoreInstance.get();
                        Objects.requireNonNull(scenarioStore);
                        return scenarioStore;
                    case 69:
                        return new ScenarioStore(((BrightDataBase) this.componentImpl.database.get()).getWordDao());
                    case 70:
                        SimilarWordDao lessonDao = ((BrightDataBase) this.componentImpl.database.get()).getLessonDao();
                        Preconditions.checkNotNullFromProvides(lessonDao);
                        return lessonDao;
                    case 71:
                        return new OffersStore((OffersPreferences) this.componentImpl.offersPreferences.get());
                    case 72:
                        Object companion13 = LanguageLevelSaver.class;
                        // OnboardingStateStore (case 74) asks for a LanguageLevelSaver with a
                        // plain get(), so this saver takes that store, the user provider and
                        // AppAccessRepository only as Lazy values. None of the three is built
                        // until the saver first uses it, which lets the saver and the store be
                        // created despite needing each other.
                        return new LanguageLevelSaver((RemoteDataSource) this.componentImpl.remoteDataSource.get(), this.componentImpl.createPreferenceCache(), DoubleCheck.lazy(this.componentImpl.userProvider), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), DoubleCheck.lazy(this.componentImpl.appAccessRepository), (OnboardingPrefs) this.componentImpl.onboardingPrefs.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), DoubleCheck.lazy(this.componentImpl.onboardingStateStore), new TrainingUiMapper((EventLogger) this.componentImpl.eventLoggerProvider.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get()));
                    case 73:
                        return new OnboardingPrefs((SharedPreferences) this.componentImpl.sharedPreferencesProvider.get());
                    case 74:
                        // Gets LanguageLevelSaver with a plain get(), so building this store
                        // builds the saver if needed. The saver holds this store only as a Lazy
                        // (case 72), which is what keeps this from recursing.
                        return new OnboardingStateStore((LanguageLevelSaver) this.componentImpl.languageLevelSaver.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (OnboardingPrefs) this.componentImpl.onboardingPrefs.get(), this.componentImpl.createPreferenceCache());
                    case 75:
                        Object companion15 = PurchaseTracker.class;
                        // Needs ReinstallStatusPrefs and ReinstallChecker, and ReinstallChecker
                        // (case 78) needs ReinstallStatusPrefs too. Both receive the value of the
                        // same reinstallStatusPrefs field.
                        return new PurchaseTracker(this.componentImpl.createUrlRepository(), (VisitRepository) this.componentImpl.visitRepository.get(), this.componentImpl.createPreferenceCache(), (ReinstallStatusPrefs) this.componentImpl.reinstallStatusPrefs.get(), (ReinstallChecker) this.componentImpl.reinstallChecker.get());
                    case 76:
                        Object companion16 = ReinstallStatusPrefs.class;
                        return new ReinstallStatusPrefs(this.componentImpl.appConfig.provideContext(), (SharedPreferences) this.componentImpl.reinstallPreferences.get());
                    case 77:
                        AppModule appModule3 = this.componentImpl.appModule;
                        // A third private preferences file, kept apart from those of cases 2 and
                        // 14, so its values do not mix with the keys in those files.
                        SharedPreferences sharedPreferences3 = this.componentImpl.appConfig.provideContext().getSharedPreferences("com.engbright_reinstall_preferences", 0);
                        Objects.requireNonNull(sharedPreferences3);
                        return sharedPreferences3;
                    case 78:
                        return new ReinstallChecker((ReinstallStatusPrefs) this.componentImpl.reinstallStatusPrefs.get(), this.componentImpl.createPreferenceCache(), (EventLogger) this.componentImpl.eventLoggerProvider.get());
                    case 79:
                        Object companion17 = DeviceBlockChecker.class;
                        return new DeviceBlockChecker(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache());
                    case 80:
                        return new ExerciseFactory(this.componentImpl.appConfig.provideContext());
                    case 81:
                        // Gathers six dependencies. The TranslationSentenceRepository is read
                        // through sentenceRepositoryLocal, while case 82 reads sentenceRepository.
                        return new EventTracker(this.componentImpl.appConfig.provideContext(), (WordRepository) this.componentImpl.wordRepository.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (StatisticsRepository) this.componentImpl.statisticsRepository.get(), (TranslationSentenceRepository) this.componentImpl.sentenceRepositoryLocal.get(), (AudioSpeaker) this.componentImpl.audioSpeaker.get());
                    case 82:
                        // Returns the object held in sentenceRepository, checked for null. The
                        // constructor call for this type is in case 83.
                        TranslationSentenceRepository translationSentenceRepository = (TranslationSentenceRepository) this.componentImpl.sentenceRepository.get();
                        Objects.requireNonNull(translationSentenceRepository);
                        return translationSentenceRepository;
                    case 83:
                        return new TranslationSentenceRepository((TranslationSentenceDao) this.componentImpl.translationSentenceDao.get());
                    case 84:
                        // Read from the database's getSettingsDao() accessor and typed as
                        // TranslationSentenceDao.
                        TranslationSentenceDao translationSentenceDao = ((BrightDataBase) this.componentImpl.database.get()).getSettingsDao();
                        Preconditions.checkNotNullFromProvides(translationSentenceDao);
                        return translationSentenceDao;
                    case 85:
                        return new AudioSpeaker(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache());
                    case 86:
                        return new AudioPlayer(this.componentImpl.appConfig.provideContext(), this.componentImpl.createPreferenceCache(), (NotificationSwitchState) this.componentImpl.notificationSwitchState.get());
                    case 87:
                        return new RecognizerState(this.componentImpl.appConfig.provideContext());
                    case 88:
                        return new NotificationPermissionChecker(this.componentImpl.appConfig.provideContext());
                    case 89:
                        // Needs an Owner from trainingPresenter with a plain get(). Owner (case
                        // 93) receives progressPresenter, whose value case 104 casts to
                        // UserLanguageRepository, only as a provider, so building Owner does not
                        // come back here.
                        return new UserLanguageRepository((RemoteDataSource) this.componentImpl.remoteDataSource.get(), (TranslationSentenceRepository) this.componentImpl.sentenceRepositoryLocal.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (UpdateSpeakingUseCase) this.componentImpl.exerciseCache.get(), (WordRepository) this.componentImpl.wordRepository.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (NotificationSwitchState) this.componentImpl.notificationSwitchState.get(), this.componentImpl.createPreferenceCache(), (EventLogger) this.componentImpl.eventLoggerProvider.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), (Owner) this.componentImpl.trainingPresenter.get());
                    case 90:
                        WordTaskRepository wordTaskRepository = (WordTaskRepository) this.componentImpl.wordTaskRepository.get();
                        Objects.requireNonNull(wordTaskRepository);
                        return wordTaskRepository;
                    case 91:
                        return new WordTaskRepository((WordsPresenterHolder) this.componentImpl.taskDao.get(), new AppHelpers(17));
                    case 92:
                        WordsPresenterHolder wordTaskDao = ((BrightDataBase) this.componentImpl.database.get()).getUserDao();
                        Preconditions.checkNotNullFromProvides(wordTaskDao);
                        return wordTaskDao;
                    case 93:
                        // Passes the translationPracticeConfig and progressPresenter provider
                        // objects themselves, not their get() results. Neither one is built while
                        // Owner is, and that matters because case 94's TranslationPracticeConfig
                        // and case 89's UserLanguageRepository both ask for an Owner.
                        return new Owner((VisitRepository) this.componentImpl.visitRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), this.componentImpl.translationPracticeConfig, this.componentImpl.progressPresenter, (DailyFlagsRepository) this.componentImpl.dailyFlagsRepositoryInstance.get());
                    case 94:
                        // Calls trainingPresenter.get() for an Owner. This works because Owner
                        // holds this config only as a provider, as case 93 shows.
                        return new TranslationPracticeConfig(this.componentImpl.createPreferenceCache(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (SettingsStore) this.componentImpl.trackerProvider.get(), (TranslationPracticeRepository) this.componentImpl.translationPracticeRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (Owner) this.componentImpl.trainingPresenter.get(), (RemoteDataSource) this.componentImpl.remoteDataSource.get());
                    case 95:
                        return new TranslationPracticeRepository((ListPresenterHolder2) this.componentImpl.translationPracticeDao.get());
                    case 96:
                        // Read from getDialogDao() and typed as ListPresenterHolder2. Case 95
                        // builds TranslationPracticeRepository from a value of this type.
                        ListPresenterHolder2 translationPracticeDao = ((BrightDataBase) this.componentImpl.database.get()).getDialogDao();
                        Preconditions.checkNotNullFromProvides(translationPracticeDao);
                        return translationPracticeDao;
                    case 97:
                        // Reads dailyFlagsRepository, while cases 93 and 104 read
                        // dailyFlagsRepositoryInstance. This case itself only checks the value for
                        // null and returns it.
                        DailyFlagsRepository dailyFlagsRepository = (DailyFlagsRepository) this.componentImpl.dailyFlagsRepository.get();
                        Objects.requireNonNull(dailyFlagsRepository);
                        return dailyFlagsRepository;
                    case 98:
                        return new DailyFlagsRepository(new AppHelpers(17), (DailyFlagsDao) this.componentImpl.dailyFlagsDao.get());
                    case 99:
                        // Read from getTaskDao() and typed as DailyFlagsDao. Case 98 passes a
                        // value of this type to DailyFlagsRepository.
                        DailyFlagsDao dailyFlagsDao = ((BrightDataBase) this.componentImpl.database.get()).getTaskDao();
                        Preconditions.checkNotNullFromProvides(dailyFlagsDao);
                        return dailyFlagsDao;
                    default:
                        // Every id from 0 to 99 has its own case, but ids from -99 to -1 also
                        // reach this block because their quotient truncates to 0, and they end up
                        // here.
                        throw new AssertionError(this.switchId);
                }
            case 1:
                switch (i) {
                    case 100:
                        return new IdiomsViewModel(this.componentImpl.appConfig.provideContext(), (WordRepository) this.componentImpl.wordRepository.get(), (AbGroupStore) this.componentImpl.abGroupStoreProvider.get(), (DebugProgressHost) this.componentImpl.debugProgressHost.get(), this.componentImpl.createPreferenceCache());
                    case 101:
                        // A new ProgressUploader is built for each DebugProgressHost around a
                        // fresh createUrlRepository() result, while its other nine dependencies
                        // come from component fields.
                        return new DebugProgressHost((ExerciseRepository) this.componentImpl.exerciseRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (AbGroupStore) this.componentImpl.abGroupStoreProvider.get(), this.componentImpl.createPreferenceCache(), new ProgressUploader(this.componentImpl.createUrlRepository()), (AppAccessRepository) this.componentImpl.appAccessRepository.get(), (ProgressStore) this.componentImpl.progressStore.get(), (WordRepository) this.componentImpl.wordRepository.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (OnboardingPrefs) this.componentImpl.onboardingPrefs.get());
                    case 102:
                        // Passes languageManagerProvider itself, so ProgressStore can obtain the
                        // LanguageManager when it needs it instead of at construction.
                        return new ProgressStore((WordRepository) this.componentImpl.wordRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), new AppHelpers(17), this.componentImpl.languageManagerProvider);
                    case 103:
                        return new WordsSyncRepository((VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (RemoteDataSource) this.componentImpl.remoteDataSource.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get());
                    case 104:
                        // Thirteen inputs. createInAppReviewManager() runs again for each
                        // TrainingSession, and progressPresenter's value is cast to
                        // UserLanguageRepository here.
                        return new TrainingSession((VisitTracker) this.componentImpl.visitTracker.get(), (NotificationSwitchState) this.componentImpl.notificationSwitchState.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), new AppHelpers(17), (BannerStateProvider) this.componentImpl.bannerStateProvider.get(), (TranslationPracticeConfig) this.componentImpl.translationPracticeConfig.get(), (UserLanguageRepository) this.componentImpl.progressPresenter.get(), this.componentImpl.createInAppReviewManager(), (Owner) this.componentImpl.trainingPresenter.get(), (DailyFlagsRepository) this.componentImpl.dailyFlagsRepositoryInstance.get());
                    case 105:
                        return new ScenarioRepository(this.componentImpl.createPreferenceCache(), new AppHelpers(17));
                    case 106:
                        // Resources come from appConfig's Context. checkNotNullFromProvides turns
                        // a null into an immediate NullPointerException.
                        Resources resources = this.componentImpl.appConfig.provideContext().getResources();
                        Preconditions.checkNotNullFromProvides(resources);
                        return resources;
                    case 107:
                        return new TestResultTracker((EventLogger) this.componentImpl.eventLoggerProvider.get());
                    case 108:
                        return new UserPreferences(this.componentImpl.appConfig.provideContext(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (OffersPreferences) this.componentImpl.offersPreferences.get(), (AppAccessRepository) this.componentImpl.appAccessRepository.get(), this.componentImpl.createPreferenceCache());
                    case 109:
                        // Delegates entirely to the component, so what comes back is up to
                        // createContextHolder().
                        return this.componentImpl.createContextHolder();
                    case 110:
                        // Needs nothing from the component, so this case works even before the
                        // component's fields are set up. Case 112 is the same.
                        return new AppLifecycleObserver();
                    case 111:
                        // Receives two SharedPreferences, read from different fields, and the base
                        // directory. This suits work that moves data between the two files.
                        return new StorageMigrator((SharedPreferences) this.componentImpl.sharedPreferencesProvider.get(), (SharedPreferences) this.componentImpl.sharedPreferences.get(), (File) this.componentImpl.baseDir.get());
                    case 112:
                        return new DefaultClock();
                    case 113:
                        // Built the same way as case 57. Each of the two ids yields a new
                        // RemoteDataHolder on every call.
                        return new RemoteDataHolder((RemoteDataSource) this.componentImpl.remoteDataSource.get());
                    case 114:
                        {
                            // The locals fix the order of the get() and create* calls, which
                            // differs from the order of the constructor's arguments.
                            ExerciseRepository exerciseRepository = (ExerciseRepository) this.componentImpl.exerciseRepository.get();
                            VisitRepository visitRepository = (VisitRepository) this.componentImpl.visitRepository.get();
                            WordRepository wordRepository = (WordRepository) this.componentImpl.wordRepository.get();
                            EventLogger eventLogger = (EventLogger) this.componentImpl.eventLoggerProvider.get();
                            AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get();
                            SessionManager sessionManager = this.componentImpl.createSessionManager();
                            Owner owner = (Owner) this.componentImpl.trainingPresenter.get();
                            AppComponent2 preferenceCache = this.componentImpl.createPreferenceCache();
                            DebugProgressHost debugProgressHost = (DebugProgressHost) this.componentImpl.debugProgressHost.get();
                            return new TrainingSessionContext(owner, analyticsTracker, eventLogger, preferenceCache, debugProgressHost, exerciseRepository, sessionManager, visitRepository, wordRepository);
                        }
                    case 115:
                        return new SessionStore((VisitRepository) this.componentImpl.visitRepository.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), (EventLogger) this.componentImpl.eventLoggerProvider.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), (Owner) this.componentImpl.trainingPresenter.get(), this.componentImpl.createPreferenceCache(), (DebugProgressHost) this.componentImpl.debugProgressHost.get());
                    case 116:
                        {
                            // TopicSelection is given its own fetches of WordRepository,
                            // VocabularyRepository and ExerciseRepository and a second
                            // createPreferenceCache() call, separate from those passed straight to
                            // WordsPresenter.
                            WordRepository wordRepository = (WordRepository) this.componentImpl.wordRepository.get();
                            EventLogger eventLogger = (EventLogger) this.componentImpl.eventLoggerProvider.get();
                            SessionManager sessionManager = this.componentImpl.createSessionManager();
                            return new WordsPresenter(wordRepository, eventLogger, sessionManager, new TopicSelection((LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), this.componentImpl.createPreferenceCache(), (WordRepository) this.componentImpl.wordRepository.get()), this.componentImpl.createPreferenceCache(), (DebugProgressHost) this.componentImpl.debugProgressHost.get(), (ExerciseRepository) this.componentImpl.exerciseRepository.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get());
                        }
                    case 117:
                        {
                            ExerciseRepository exerciseRepository = (ExerciseRepository) this.componentImpl.exerciseRepository.get();
                            VisitRepository visitRepository = (VisitRepository) this.componentImpl.visitRepository.get();
                            EventLogger eventLogger = (EventLogger) this.componentImpl.eventLoggerProvider.get();
                            SessionManager sessionManager = this.componentImpl.createSessionManager();
                            WordRepository wordRepository = (WordRepository) this.componentImpl.wordRepository.get();
                            AnalyticsTrackerImpl analyticsTracker = (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get();
                            AppComponent2 preferenceCache = this.componentImpl.createPreferenceCache();
                            DebugProgressHost debugProgressHost = (DebugProgressHost) this.componentImpl.debugProgressHost.get();
                            // Same set of dependencies as case 114 minus Owner. Here too the
                            // locals are fetched in a different order from the constructor's
                            // arguments.
                            return new StatsPresenter(analyticsTracker, eventLogger, preferenceCache, debugProgressHost, exerciseRepository, sessionManager, visitRepository, wordRepository);
                        }
                    case 118:
                        return new WorkoutPresenter((ExerciseRepository) this.componentImpl.exerciseRepository.get(), (VisitRepository) this.componentImpl.visitRepository.get(), (WordRepository) this.componentImpl.wordRepository.get(), (EventLogger) this.componentImpl.eventLoggerProvider.get(), (AnalyticsTrackerImpl) this.componentImpl.analyticsTracker.get(), (DebugProgressHost) this.componentImpl.debugProgressHost.get(), this.componentImpl.createPreferenceCache());
                    case 119:
                        return new NetworkMonitor(this.componentImpl.appConfig.provideContext());
                    case 120:
                        // Uses createPreferenceStore(), as case 67 does, together with the event
                        // logger and ScenarioStore.
                        return new AiPaywallTracker((EventLogger) this.componentImpl.eventLoggerProvider.get(), (ScenarioStore) this.componentImpl.scenarioStore.get(), this.componentImpl.createPreferenceStore());
                    case 121:
                        return new ContextConfig(this.componentImpl.appConfig.provideContext(), (LanguageManager) this.componentImpl.languageManagerProvider.get());
                    case 122:
                        return new CachedIdLookup((LanguageLevelPrefs) this.componentImpl.languageLevelPrefsProvider.get(), (EventLogger) this.componentImpl.eventLoggerProvider.get(), (VocabularyRepository) this.componentImpl.vocabularyRepository.get());
                    case 123:
                        return new ScopeHolder((EventLogger) this.componentImpl.eventLoggerProvider.get());
                    case 124:
                        // Reads the lesson DAO straight from the database through getLessonDao()
                        // rather than through a component field, and wraps the new TrainingUseCase
                        // in a new RepeatSession.
                        return new RepeatSession(new TrainingUseCase((WordRepository) this.componentImpl.wordRepository.get(), (WordTaskRepository) this.componentImpl.wordTaskRepository.get(), ((com.daldano.data.room.BrightDataBase) this.componentImpl.database.get()).getLessonDao(), (NotificationSwitchState) this.componentImpl.notificationSwitchState.get()));
                    default:
                        // Raised for ids 125 to 199, which fall in this block but have no case.
                        throw new AssertionError(i);
                }
            default:
                // Any id of 200 or more, or of -100 or less, ends here: for example -150 / 100 =
                // -1, a quotient that matches neither block.
                throw new AssertionError(i);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // Throwable is thrown as it is. At the call site T is inferred as RuntimeException, which
        // is why case 16 needs no throws clause.
        throw (T) thrown;
    }
}
