package app.core;

import android.content.SharedPreferences;

import com.daldano.data.server.UrlProviderModule;
import com.daldano.util.notifications.NotificationAlarmReceiver;

import java.util.Objects;

public final class AppComponent implements SentinelInterface,
    Marker,
    InjectionMarker,
    ActivityMarker,
    ComponentProvider,
    FragmentMarker,
    PlaceholderInterface,
    ServiceMarker,
    Startable,
    ViewBinder,
    FlowSource,
    ComponentMarker,
    ScreenProvider,
    ReaderMarker,
    JobMarker,
    NetworkMarker,
    WorkMarker,
    EventSource,
    VisualHolder {
   public final AppComponent self;
   public final ComponentHolder appComponent;
   public final AppConfig appConfig;
   public final AppHelper appHelper;
   public final UrlProviderModule urlProvider;
   public final LazyBinding binding2;
   public final LazyBinding binding1;
   public final LazyBinding binding5;
   public final LazyBinding binding4;
   public final LazyBinding binding3;
   public final LazyBinding binding6;
   public final LazyBinding binding0;
   public final LazyBinding binding8;
   public final LazyBinding connectivityBinding;
   public final LazyBinding binding10;
   public final LazyBinding abGroupStoreBinding;
   public final LazyBinding sharedPreferencesBinding;
   public final LazyBinding binding16;
   public final LazyBinding binding15;
   public final LazyBinding binding19;
   public final LazyBinding binding20;
   public final LazyBinding binding21;
   public final LazyBinding binding25;
   public final LazyBinding binding24;
   public final LazyBinding binding23;
   public final LazyBinding timeProviderBinding;
   public final LazyBinding binding18;
   public final LazyBinding languageManagerBinding;
   public final SwitchBinding binding13;
   public final LazyBinding eventLoggerBinding;
   public final LazyBinding binding12;
   public final LazyBinding offersPreferencesBinding;
   public final LazyBinding binding32;
   public final LazyBinding binding33;
   public final LazyBinding binding31;
   public final LazyBinding binding30;
   public final LazyBinding binding34;
   public final LazyBinding billingOrderRepositoryBinding;
   public final LazyBinding binding27;
   public final LazyBinding binding35;
   public final LazyBinding binding36;
   public final LazyBinding binding40;
   public final LazyBinding binding43;
   public final LazyBinding binding45;
   public final LazyBinding binding44;
   public final LazyBinding binding42;
   public final LazyBinding wordRepositoryBinding;
   public final LazyBinding binding39;
   public final LazyBinding vocabularyRepositoryBinding;
   public final LazyBinding languageLevelPrefsBinding;
   public final LazyBinding binding37;
   public final LazyBinding binding48;
   public final LazyBinding binding47;
   public final LazyBinding binding51;
   public final LazyBinding binding50;
   public final LazyBinding binding49;
   public final LazyBinding appAccessRepositoryBinding;
   public final LazyBinding binding54;
   public final LazyBinding binding57;
   public final LazyBinding visitTrackerBinding;
   public final LazyBinding notificationSwitchStateBinding;
   public final LazyBinding localNotificationUseCaseBinding;
   public final LazyBinding binding58;
   public final LazyBinding binding59;
   public final LazyBinding binding60;
   public final LazyBinding binding63;
   public final LazyBinding binding62;
   public final LazyBinding binding61;
   public final LazyBinding binding66;
   public final LazyBinding binding70;
   public final LazyBinding binding69;
   public final LazyBinding binding68;
   public final LazyBinding binding71;
   public final LazyBinding binding67;
   public final LazyBinding binding65;
   public final LazyBinding binding64;
   public final LazyBinding appSettingsBinding;
   public final SetOnceProvider binding72;
   public final LazyBinding binding74;
   public final LazyBinding binding77;
   public final LazyBinding binding76;
   public final LazyBinding binding78;
   public final LazyBinding binding75;
   public final LazyBinding binding11;
   public final LazyBinding binding79;
   public final LazyBinding exerciseFactoryBinding;
   public final LazyBinding binding84;
   public final LazyBinding binding83;
   public final LazyBinding binding82;
   public final LazyBinding binding85;
   public final LazyBinding binding81;
   public final LazyBinding binding86;
   public final LazyBinding binding87;
   public final LazyBinding notificationPermissionCheckerBinding;
   public final LazyBinding binding92;
   public final LazyBinding binding91;
   public final LazyBinding binding90;
   public final LazyBinding binding96;
   public final LazyBinding binding95;
   public final SetOnceProvider binding93;
   public final LazyBinding binding94;
   public final SetOnceProvider binding89;
   public final LazyBinding binding99;
   public final LazyBinding binding98;
   public final LazyBinding binding97;
   public final LazyBinding binding102;
   public final LazyBinding binding101;
   public final LazyBinding binding100;
   public final LazyBinding binding103;
   public final LazyBinding binding104;
   public final LazyBinding binding105;
   public final LazyBinding binding106;
   public final LazyBinding binding107;
   public final LazyBinding binding108;
   public final LazyBinding binding109;
   public final LazyBinding binding110;
   public final LazyBinding binding111;
   public final LazyBinding binding112;
   public final LazyBinding binding113;
   public final LazyBinding binding114;
   public final LazyBinding binding115;
   public final LazyBinding binding116;
   public final LazyBinding binding117;
   public final LazyBinding binding118;
   public final LazyBinding binding119;
   public final LazyBinding binding120;
   public final LazyBinding binding121;
   public final LazyBinding binding122;
   public final LazyBinding binding123;

   public AppComponent(ComponentHolder appComponent, AppConfig appConfig, AppHelper appHelper, ErrorConsumer errorConsumer, UrlProviderModule urlProvider) {
      this.self = this;
      this.appComponent = appComponent;
      this.appConfig = appConfig;
      this.appHelper = appHelper;
      this.urlProvider = urlProvider;
      binding2 = ComponentBindings.lazy(this, 2);
      binding1 = ComponentBindings.lazy(this, 1);
      binding5 = ComponentBindings.lazy(this, 5);
      binding4 = ComponentBindings.lazy(this, 4);
      binding3 = ComponentBindings.lazy(this, 3);
      binding6 = ComponentBindings.lazy(this, 6);
      binding0 = ComponentBindings.lazy(this, 0);
      binding8 = ComponentBindings.lazy(this, 8);
      connectivityBinding = ComponentBindings.lazy(this, 7);
      binding10 = ComponentBindings.lazy(this, 10);
      abGroupStoreBinding = ComponentBindings.lazy(this, 9);
      sharedPreferencesBinding = ComponentBindings.lazy(this, 14);
      binding16 = ComponentBindings.lazy(this, 16);
      binding15 = ComponentBindings.lazy(this, 15);
      binding19 = ComponentBindings.lazy(this, 19);
      binding20 = ComponentBindings.lazy(this, 20);
      binding21 = ComponentBindings.lazy(this, 21);
      binding25 = ComponentBindings.lazy(this, 25);
      binding24 = ComponentBindings.lazy(this, 24);
      binding23 = ComponentBindings.lazy(this, 23);
      timeProviderBinding = ComponentBindings.lazy(this, 22);
      binding18 = ComponentBindings.lazy(this, 18);
      languageManagerBinding = CachedBindings.single(new SwitchBinding(this, 17));
      binding13 = new SwitchBinding(this, 13);
      eventLoggerBinding = ComponentBindings.lazy(this, 26);
      binding12 = ComponentBindings.lazy(this, 12);
      offersPreferencesBinding = ComponentBindings.lazy(this, 28);
      binding32 = ComponentBindings.lazy(this, 32);
      binding33 = ComponentBindings.lazy(this, 33);
      binding31 = ComponentBindings.lazy(this, 31);
      binding30 = ComponentBindings.lazy(this, 30);
      binding34 = ComponentBindings.lazy(this, 34);
      billingOrderRepositoryBinding = ComponentBindings.lazy(this, 29);
      binding27 = ComponentBindings.lazy(this, 27);
      binding35 = ComponentBindings.lazy(this, 35);
      binding36 = ComponentBindings.lazy(this, 36);
      binding40 = ComponentBindings.lazy(this, 40);
      binding43 = ComponentBindings.lazy(this, 43);
      binding45 = ComponentBindings.lazy(this, 45);
      binding44 = ComponentBindings.lazy(this, 44);
      binding42 = ComponentBindings.lazy(this, 42);
      wordRepositoryBinding = ComponentBindings.lazy(this, 41);
      binding39 = ComponentBindings.lazy(this, 39);
      vocabularyRepositoryBinding = ComponentBindings.lazy(this, 38);
      languageLevelPrefsBinding = ComponentBindings.lazy(this, 46);
      binding37 = ComponentBindings.lazy(this, 37);
      binding48 = ComponentBindings.lazy(this, 48);
      binding47 = ComponentBindings.lazy(this, 47);
      binding51 = ComponentBindings.lazy(this, 51);
      binding50 = ComponentBindings.lazy(this, 50);
      binding49 = ComponentBindings.lazy(this, 49);
      appAccessRepositoryBinding = ComponentBindings.lazy(this, 55);
      binding54 = ComponentBindings.lazy(this, 54);
      binding57 = ComponentBindings.lazy(this, 57);
      visitTrackerBinding = CachedBindings.single(new SwitchBinding(this, 56));
      notificationSwitchStateBinding = ComponentBindings.lazy(this, 53);
      localNotificationUseCaseBinding = ComponentBindings.lazy(this, 52);
      binding58 = ComponentBindings.lazy(this, 58);
      binding59 = ComponentBindings.lazy(this, 59);
      binding60 = ComponentBindings.lazy(this, 60);
      binding63 = ComponentBindings.lazy(this, 63);
      binding62 = ComponentBindings.lazy(this, 62);
      binding61 = ComponentBindings.lazy(this, 61);
      binding66 = ComponentBindings.lazy(this, 66);
      binding70 = ComponentBindings.lazy(this, 70);
      binding69 = ComponentBindings.lazy(this, 69);
      binding68 = ComponentBindings.lazy(this, 68);
      binding71 = CachedBindings.single(new SwitchBinding(this, 71));
      binding67 = ComponentBindings.lazy(this, 67);
      binding65 = ComponentBindings.lazy(this, 65);
      binding64 = ComponentBindings.lazy(this, 64);
      appSettingsBinding = ComponentBindings.lazy(this, 73);
      // Delegates are created first and wired once the bindings they depend on exist.
      binding72 = new SetOnceProvider();
      binding74 = ComponentBindings.lazy(this, 74);
      SetOnceProvider.setDelegate(binding72, ScopedBindings.scoped(new SwitchBinding(this, 72)));
      binding77 = ScopedBindings.scoped(new SwitchBinding(this, 77));
      binding76 = ComponentBindings.lazy(this, 76);
      binding78 = ComponentBindings.lazy(this, 78);
      binding75 = ComponentBindings.lazy(this, 75);
      binding11 = ComponentBindings.lazy(this, 11);
      binding79 = ComponentBindings.lazy(this, 79);
      exerciseFactoryBinding = ComponentBindings.lazy(this, 80);
      binding84 = ComponentBindings.lazy(this, 84);
      binding83 = ComponentBindings.lazy(this, 83);
      binding82 = ComponentBindings.lazy(this, 82);
      binding85 = ComponentBindings.lazy(this, 85);
      binding81 = ComponentBindings.lazy(this, 81);
      binding86 = ComponentBindings.lazy(this, 86);
      binding87 = ComponentBindings.lazy(this, 87);
      notificationPermissionCheckerBinding = ComponentBindings.lazy(this, 88);
      binding92 = ComponentBindings.lazy(this, 92);
      binding91 = ComponentBindings.lazy(this, 91);
      binding90 = ComponentBindings.lazy(this, 90);
      binding96 = ComponentBindings.lazy(this, 96);
      binding95 = ComponentBindings.lazy(this, 95);
      binding93 = new SetOnceProvider();
      binding94 = ComponentBindings.lazy(this, 94);
      binding89 = new SetOnceProvider();
      binding99 = ComponentBindings.lazy(this, 99);
      binding98 = ComponentBindings.lazy(this, 98);
      binding97 = ComponentBindings.lazy(this, 97);
      SetOnceProvider.setDelegate(binding93, ScopedBindings.scoped(new SwitchBinding(this, 93)));
      SetOnceProvider.setDelegate(binding89, ScopedBindings.scoped(new SwitchBinding(this, 89)));
      binding102 = ScopedBindings.scoped(new SwitchBinding(this, 102));
      binding101 = ComponentBindings.lazy(this, 101);
      binding100 = ComponentBindings.lazy(this, 100);
      binding103 = ComponentBindings.lazy(this, 103);
      binding104 = ComponentBindings.lazy(this, 104);
      binding105 = ComponentBindings.lazy(this, 105);
      binding106 = ComponentBindings.lazy(this, 106);
      binding107 = ComponentBindings.lazy(this, 107);
      binding108 = ComponentBindings.lazy(this, 108);
      binding109 = ComponentBindings.lazy(this, 109);
      binding110 = ComponentBindings.lazy(this, 110);
      binding111 = ComponentBindings.lazy(this, 111);
      binding112 = ComponentBindings.lazy(this, 112);
      binding113 = ComponentBindings.lazy(this, 113);
      binding114 = ComponentBindings.lazy(this, 114);
      binding115 = ComponentBindings.lazy(this, 115);
      binding116 = ComponentBindings.lazy(this, 116);
      binding117 = ComponentBindings.lazy(this, 117);
      binding118 = ComponentBindings.lazy(this, 118);
      binding119 = ComponentBindings.lazy(this, 119);
      binding120 = ComponentBindings.lazy(this, 120);
      binding121 = ComponentBindings.lazy(this, 121);
      binding122 = ComponentBindings.lazy(this, 122);
      binding123 = ComponentBindings.lazy(this, 123);
   }

   public final PreferenceStore createPreferenceStore() {
      return new PreferenceStore(this.appConfig.context, (SharedPreferences)this.sharedPreferencesBinding.get());
   }

   public final PreferenceCache createPreferenceCache() {
      return new PreferenceCache(this.appConfig.context, (SharedPreferences)this.sharedPreferencesBinding.get());
   }

   public final FlowFactory createHelper() {
      return new FlowFactory(this.createUrlRepository(), (BillingOrderRepository)this.billingOrderRepositoryBinding.get(), new AppConfig(this.appConfig.context));
   }

   public final BillingManager createUrlRepository() {
      return new BillingManager(this.appConfig.context, (OffersPreferences)this.offersPreferencesBinding.get(), (ConnectivityProvider)this.connectivityBinding.get());
   }

   public final TouchFeedbackBinder createEventBus() {
      ExerciseFactory exerciseFactory = (ExerciseFactory)this.exerciseFactoryBinding.get();
      Objects.requireNonNull(exerciseFactory);
      return new TouchFeedbackBinder(exerciseFactory);
   }

   public final DeviceInfoHelper createClock() {
      return new DeviceInfoHelper(this.appConfig.context);
   }

   public final NotificationScheduler createNotifier() {
      return new NotificationScheduler(this.appConfig.context, this.createPreferenceCache());
   }

   public final InAppReviewManager createSyncService() {
      return new InAppReviewManager(this.appConfig.context, (AbGroupStore)this.abGroupStoreBinding.get(), this.createClock(), (TimeProvider)this.timeProviderBinding.get(), new AppHelpers(17), this.createPreferenceCache());
   }

   public final TaskHandler createSessionManager() {
      return new TaskHandler(this.createPreferenceCache(), (AppAccessRepository)this.appAccessRepositoryBinding.get(), new DeferredLoader(this.createPreferenceCache()), (EventLogger)this.eventLoggerBinding.get(), (AbGroupStore)this.abGroupStoreBinding.get(), (LanguageManager)this.languageManagerBinding.get(), (AppSettings)this.appSettingsBinding.get(), (NotificationPermissionChecker)this.notificationPermissionCheckerBinding.get(), (NotificationSwitchState)this.notificationSwitchStateBinding.get(), this.appConfig.context, (VisitTracker)this.visitTrackerBinding.get(), (LanguageLevelPrefs)this.languageLevelPrefsBinding.get(), (VocabularyRepository)this.vocabularyRepositoryBinding.get(), (WordRepository)this.wordRepositoryBinding.get(), (TimeProvider)this.timeProviderBinding.get(), this.createPreferenceStore());
   }

   public final void injectAlarmReceiver(NotificationAlarmReceiver receiver) {
      receiver.notificationsUseCase = (LocalNotificationUseCase)this.localNotificationUseCaseBinding.get();
      receiver.notificationScheduler = this.createNotifier();
      receiver.appLanguageUseCase = (LanguageManager)this.languageManagerBinding.get();
      receiver.settingsUseCase = (NotificationSwitchState)this.notificationSwitchStateBinding.get();
      receiver.context = this.appConfig.context;
   }
}
