package app.core;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.choose_language.ChooseLanguageFragment;
import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.education.topic.TopicTrainingFragment;
import com.daldano.presentation.level_topics.LevelTopicsFragment;
import com.daldano.presentation.new_onboarding.NewOnboardingFragment;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.settings.SettingsFragment;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;
import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;
import com.daldano.data.room.BrightDataBase;
import com.daldano.data.server.RemoteDataSource;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component (what Hilt generates, written by hand): one per fragment instance, built
 * from its activity's component; it injects the fragments of the start screens.
 */
public final class FragmentScreenComponent implements
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ChooseLanguageDetail_GeneratedInjector,
    NewOnboardingComponent,
    PollStartOnboardingComponent,
    ProgressInjector,
    OnboardingSelectLevelComponent,
    VocabularyTestIntroInjector,
    OnboardingSurveyComponent,
    TrainingInjector,
    AiDialogsDetail_GeneratedInjector,
    AiDialogsLoadingInjector,
    TrialInfoFragment_GeneratedInjector,
    PaywallChallengeInjector,
    SettingsEntryPoint,
    PermissionDialogInjector,
    LanguageLevelFragmentInjector,
    WordsInDayComponent,
    TopicsFragmentInjector,
    OnboardingSplit1Component,
    OnboardingSplit2Component,
    OnboardingSplit3Component,
    OnboardingTimeFragment_GeneratedInjector,
    OnboardingSplit4Component,
    SelectTopicsComponent,
    ChooseWordsInjector,
    TopicTrainingInjector,
    LevelTopicsInjector,
    TrainingScreensInjector,
    NotificationSettingsFragmentInjector,
    TopicsLearnedInjector,
    TrainingProgressEntryPoint,
    AllTrainingsCompletedFragmentInjector,
    GeneratedComponent {
   public final ParentModule parentModule;
   public final AppComponent appComponent;
   public final Fragment fragment;

   public FragmentScreenComponent(ParentModule parentModule, Fragment fragment) {
      this.parentModule = parentModule;
      this.appComponent = parentModule.appComponent;
      this.fragment = fragment;
   }

   @Override
   public void injectChooseLanguageFragment(ChooseLanguageFragment fragment) {
      fragment.chooseLanguagePresenter2 = () -> new ChooseLanguagePresenter((LanguageManager) appComponent.languageManagerProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public void injectNewOnboardingFragment(NewOnboardingFragment fragment) {
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public void injectProgressFragment(ProgressFragment fragment) {
      fragment.progressPresenter = () -> new ProgressPresenter((WordRepository) appComponent.wordRepository.get(), (VisitRepository) appComponent.eventHolder.get());
   }

   @Override
   public void injectVocabularyTestIntroFragment(VocabularyTestIntroFragment fragment) {
      fragment.vocabularyTestIntroPresenter = () -> new VocabularyTestIntroPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (TestResultTracker) appComponent.testResultTrackerProvider.get(), (IdiomsViewModel) appComponent.idiomsViewModel.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public TouchFeedbackBinder createEventBus() {
      return appComponent.createEventBus();
   }

   /** The split pages' text styler (VocabularyComponent.createQuizRepository). */
   @Override
   public TypedHolder createQuizRepository() {
      return new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   @Override
   public void injectLearningTrainingFragment(LearningTrainingFragment fragment) {
      fragment.learningTrainingPresenter = () -> new LearningTrainingPresenter(trainingUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectMistakeDialog(MistakeDialog dialog) {
      dialog.mistakeDialogPresenter = () -> new MistakeTimerCallback((EventTracker) appComponent.eventTrackerProvider.get());
   }

   /** What the training presenters build their tasks with and write their answers through. */
   private TrainingUseCase trainingUseCase() {
      return new TrainingUseCase((WordRepository) appComponent.wordRepository.get(), (WordTaskRepository) appComponent.wordTaskRepository.get(), ((BrightDataBase) appComponent.database.get()).getLessonDao(), (NotificationSwitchState) appComponent.notificationSwitchState.get());
   }

   @Override
   public QuestionViewModelFactory questionViewModelFactory() {
      return OnboardingViewModelComponent.questionViewModelFactory(appComponent);
   }

   @Override
   public void injectTrainingFragment(TrainingFragment fragment) {
      fragment.trainingPresenter = () -> new TrainingPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get(),
            (AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (WordRepository) appComponent.wordRepository.get(),
            topicSelection(),
            (VisitTracker) appComponent.visitTracker.get(), (UserLanguageRepository) appComponent.progressPresenter.get(),
            appComponent.createSyncService(), (AbGroupStore) appComponent.abGroupStoreProvider.get(), appComponent.createPreferenceCache());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public void injectChooseWordsFragment(ChooseWordsFragment fragment) {
      fragment.chooseWordsPresenter = () -> new ChooseWordsPresenter((WordRepository) appComponent.wordRepository.get(),
            (EventLogger) appComponent.eventLoggerProvider.get(), topicSelection());
   }

   @Override
   public void injectTopicTrainingFragment(TopicTrainingFragment fragment) {
      fragment.topicTrainingPresenter = () -> new TopicTrainingPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get(),
            (BannerStateProvider) appComponent.bannerStateProvider.get(), topicSelection(),
            (TranslationPracticeConfig) appComponent.translationPracticeConfig.get(), (UserLanguageRepository) appComponent.progressPresenter.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public void injectLevelTopicsFragment(LevelTopicsFragment fragment) {
      fragment.levelTopicsPresenter = LevelTopicsPresenter::new;
   }

   /** The word and topic selection a training screen gets (SwitchingProvider case 116 builds the same). */
   private TopicSelection topicSelection() {
      return new TopicSelection((LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (VocabularyRepository) appComponent.vocabularyRepository.get(),
            (ExerciseRepository) appComponent.exerciseRepository.get(), appComponent.createPreferenceCache(), (WordRepository) appComponent.wordRepository.get());
   }

   @Override
   public void injectTrialInfoFragment(TrialInfoFragment fragment) {
      fragment.inputFeedbackManager = appComponent.createEventBus();
      fragment.textDecorator = new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   @Override
   public void injectPaywallChallengeFragment(PaywallChallengeFragment fragment) {
      fragment.paywallChallengePresenter = () -> new PaywallChallengePresenter((OnboardingPrefs) appComponent.onboardingPrefs.get(), createPurchaseUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createNotifier(), (AppAccessRepository) appComponent.appAccessRepository.get(), new PaywallStateProvider((OffersPreferences) appComponent.offersPreferences.get()), appComponent.createPreferenceCache(), (OffersPreferences) appComponent.offersPreferences.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   /** The paywalls' purchase use case (the tree's FlowContext), over a billing manager of its own. */
   public PurchaseUseCase createPurchaseUseCase() {
      return new PurchaseUseCase(appComponent.createUrlRepository(), (BillingOrderRepository) appComponent.billingOrderRepository.get(), (WorkScheduler) appComponent.userProvider.get());
   }

   @Override
   public void injectSettingsFragment(SettingsFragment fragment) {
      fragment.settingsPresenter = () -> new SettingsPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (AppAccessRepository) appComponent.appAccessRepository.get(), (NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), appComponent.createNotifier(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
      fragment.sharedDependency = appComponent.createEventBus();
      fragment.settingsHelper = new AppHelpers(17);
   }

   @Override
   public void injectPermissionDialog(PermissionDialog dialog) {
      dialog.recordPermissionPresenter = RecordPermissionPresenter::new;
   }

   @Override
   public void injectLanguageLevelFragment(LanguageLevelFragment fragment) {
      fragment.languageLevelPresenter = () -> new LanguageLevelPresenter((LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      fragment.setLevelTracker(appComponent.createEventBus());
   }

   @Override
   public void injectWordsInDayFragment(WordsInDayFragment fragment) {
      fragment.wordsInDayPresenter = () -> new WordsInDayPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
   }

   @Override
   public void injectTopicsFragment(TopicsFragment fragment) {
      fragment.topicsPresenter = () -> new TopicsPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (TopicsLocalStore) appComponent.topicsLocalStore.get(), (VocabularyRepository) appComponent.vocabularyRepository.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public void injectNotificationSettingsFragment(NotificationSettingsFragment fragment) {
      fragment.notificationSettingsPresenter = () -> new NotificationSettingsPresenter((NotificationSwitchState) appComponent.notificationSwitchState.get(), (NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), appComponent.createNotifier(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory() {
      return fragment.getDefaultViewModelProviderFactory();
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return parentModule.getHiltInternalFactoryFactory();
   }

   @Override
   public void injectTopicsLearnedFragment(TopicsLearnedFragment fragment) {
      fragment.topicsLearnedPresenter = () -> new TopicsLearnedPresenter((TopicsLocalStore) appComponent.topicsLocalStore.get());
   }

   @Override
   public void injectTrainingProgressFragment(TrainingProgressFragment fragment) {
      fragment.trainingProgressPresenter = () -> new TrainingProgressPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(),
            appComponent.createSyncService());
   }

   @Override
   public void injectAllTrainingsCompletedFragment(AllTrainingsCompletedFragment fragment) {
      fragment.allTrainingsCompletedPresenter = () -> new AllTrainingsCompletedPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsServices) appComponent.analyticsServices.get());
   }

   /** What ParentModule.fragmentComponentBuilder() gives Hilt's FragmentComponentManager. */
   public static final class Builder implements FragmentComponentBuilder {
      private final ParentModule parentModule;
      private Fragment fragment;

      public Builder(ParentModule parentModule) {
         this.parentModule = parentModule;
      }

      @Override
      public Builder fragment(Fragment fragment) {
         this.fragment = fragment;
         return this;
      }

      @Override
      public FragmentScreenComponent build() {
         dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
         return new FragmentScreenComponent(parentModule, fragment);
      }
   }
}
