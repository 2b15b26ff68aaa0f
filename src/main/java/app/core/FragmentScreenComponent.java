/*
 * Builds, for one fragment instance, the presenters and helpers of the start, training, paywall
 * and settings screens, taking every dependency from appComponent, which it gets from
 * parentModule. Most inject methods store a factory lambda rather than a presenter: providers are
 * queried and a new presenter is built only when the fragment calls the lambda, once per call.
 * Private helpers such as trainingUseCase, topicSelection and wordListDataSource build their
 * composite objects again on every call, so no two presenters share them. Builder creates the
 * component and needs the fragment first; the fragment field is used only by viewModelFactory.
 */
package app.core;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.common.dialog.answer_result.AnswerResultDialog;
import com.daldano.common.dialog.support_dialog.SupportDialog;
import com.daldano.domain.model.vocabulary_task.BrightLevel;

import com.daldano.presentation.choose_language.ChooseLanguageFragment;
import com.daldano.presentation.choose_words.ChooseWordsFragment;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.education.topic.TopicTrainingFragment;
import com.daldano.presentation.level_topics.LevelTopicsFragment;
import com.daldano.presentation.new_onboarding.NewOnboardingFragment;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.new_onboarding.thank_you_for_subscribe.ThankYouForSubscribeFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialog;
import com.daldano.presentation.tutorial.tutorial.TutorialFragment;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;
import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment;
import com.daldano.presentation.paywall.NewPaywallFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.result.VocabularyTestResultFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.create_program.VocabularyTestCreateProgramFragment;
import com.daldano.presentation.progress.ProgressFragment;
import com.daldano.presentation.progress.word_list.ProgressWordListFragment;
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment;
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog;
import com.daldano.presentation.trainings.additional.fastbrain.AdditionalFastBrainFragment;
import com.daldano.presentation.trainings.additional.learning.AdditionalLearningTrainingFragment;
import com.daldano.presentation.trainings.additional.problem.AdditionalProblemTrainingFragment;
import com.daldano.presentation.trainings.additional.repetition.AdditionalRepetitionTrainingFragment;
import com.daldano.presentation.trainings.main_trainings.fast_brain.FastBrainFragment;
import com.daldano.presentation.settings.SettingsFragment;
import com.daldano.presentation.settings.debug.DebugFragment;
import com.daldano.presentation.settings.dialog_permission.PermissionDialog;
import com.daldano.presentation.settings.feedback.FeedBackFragment;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.daldano.presentation.settings.notifications.NotificationSettingsFragment;
import com.daldano.presentation.settings.topics.TopicsFragment;
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment;
import com.daldano.presentation.terms.TermsFragment;
import com.daldano.presentation.trainings.main_trainings.learning.LearningTrainingFragment;
import com.daldano.presentation.trainings.main_trainings.problem.ProblemWordFragment;
import com.daldano.presentation.trainings.mistakes_popup.MistakeDialog;
import com.daldano.presentation.trainings.all_completed.AllTrainingsCompletedFragment;
import com.daldano.presentation.trainings.intermediates.fastbrain_intermediate.FastBrainIntermediateFragment;
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment;
import com.daldano.presentation.trainings.rate.RateFragment;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateFragment;
import com.daldano.presentation.trainings.progress.TrainingProgressFragment;
import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;
import com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate.WordsInSentencesIntermediateFragment;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.intro.WordsInSentencesIntroFragment;
import com.daldano.presentation.trainings.words_in_sentences.report_dialog.WordsInSentencesReportDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;
import com.daldano.presentation.trainings.intermediates.translation_practice_result.TranslationPracticeResultFragment;
import com.daldano.presentation.trainings.translation_practice.intro.TranslationPracticeIntroFragment;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.daldano.data.room.BrightDataBase;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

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
    VocabularyTestInjector,
    AnswerResultDialogInjector,
    SupportDialog_GeneratedInjector,
    VocabularyTestResultInjector,
    VocabularyTestCreateProgramFragment_GeneratedInjector,
    OnboardingSurveyComponent,
    TrainingInjector,
    AiDialogsDetail_GeneratedInjector,
    AiDialogsLoadingInjector,
    AiDialogTrainingInjector,
    AiDialogTasksInjector,
    AiDialogAnswerInjector,
    RecordPermissionDialog_GeneratedInjector,
    TrialInfoFragment_GeneratedInjector,
    PaywallChallengeInjector,
    ThankYouForSubscribeFragment_GeneratedInjector,
    W2wActivationComponent,
    TutorialComponent,
    TutorialPaywallComponent,
    AiDialogsPaywallDetail_GeneratedInjector,
    AiDialogsThankYouDetail_GeneratedInjector,
    NewPaywallInjector,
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
    OnboardingSplit5Component,
    OnboardingCreateProgramComponent,
    ChooseWordsInjector,
    TopicTrainingInjector,
    LevelTopicsInjector,
    TrainingScreensInjector,
    NotificationSettingsFragmentInjector,
    TopicsLearnedInjector,
    TrainingProgressEntryPoint,
    FeedBackFragmentInjector,
    TermsComponent,
    SentenceTrainingsInjector,
    TranslationPracticeInjector,
    AllTrainingsCompletedFragmentInjector,
    RepetitionIntermediateFragment_GeneratedInjector,
    FastBrainIntermediateFragmentInjector,
    ProblemWordsResultFragmentInjector,
    RateEntryPoint,
    RateFeedbackEntryPoint,
    DebugEntryPoint,
    ProgressWordListEntryPoint,
    WordDetailsEntryPoint,
    GeneratedComponent {
   // Read only by the constructor and by getHiltInternalFactoryFactory; every dependency lookup
   // goes through appComponent instead.
   public final ParentModule parentModule;
   // Set once in the constructor from parentModule.appComponent. The factory lambdas read it
   // through this component, so they keep the component reachable for as long as a fragment holds
   // them.
   public final AppComponent appComponent;
   // The fragment this component was built for. In most inject methods a parameter with the same
   // name hides this field, so those methods act only on their argument.
   public final Fragment fragment;

   public FragmentScreenComponent(ParentModule parentModule, Fragment fragment) {
      this.parentModule = parentModule;
      this.appComponent = parentModule.appComponent;
      this.fragment = fragment;
   }

   @Override
   public void injectChooseLanguageFragment(ChooseLanguageFragment fragment) {
      // The lambda fetches the language manager and event logger, and casts them, when it runs
      // rather than now. A provider bound to the wrong type therefore throws ClassCastException at
      // that moment, not during injection.
      fragment.chooseLanguagePresenter = () -> new ChooseLanguagePresenter((LanguageManager) appComponent.languageManagerProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      // Assigned at once, unlike the presenter: the field gets whatever
      // appComponent.createTouchFeedbackBinder returns at injection time.
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectNewOnboardingFragment(NewOnboardingFragment fragment) {
      // Only the binder is injected here; this onboarding fragment gets no presenter factory from
      // this component.
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectProgressFragment(ProgressFragment fragment) {
      // Each ProgressPresenter gets its own WordListDataSource, and through it its own
      // ProblemRepository and TrainingUseCase, along with the visit repository and event logger.
      fragment.progressPresenter = () -> new ProgressPresenter(wordListDataSource(), (VisitRepository) appComponent.visitRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectVocabularyTestIntroFragment(VocabularyTestIntroFragment fragment) {
      // The test tracker and IdiomsViewModel come from app-wide providers and are fetched each
      // time the factory runs. The same two providers also feed the test and result presenters
      // below.
      fragment.vocabularyTestIntroPresenter = () -> new VocabularyTestIntroPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (TestResultTracker) appComponent.testResultTrackerProvider.get(), (IdiomsViewModel) appComponent.idiomsViewModel.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public TouchFeedbackBinder createTouchFeedbackBinder() {
      // Delegates on every call; this component keeps no binder of its own.
      return appComponent.createTouchFeedbackBinder();
   }

   /** The screens' text styler (TypedHolder kind 21; VocabularyComponent.createTextDecorator). */
   @Override
   public TypedHolder createTextDecorator() {
      // Builds a new TypedHolder on each call. Several inject methods build one inline with the
      // same context and kind instead of calling this.
      return new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   @Override
   public void injectLearningTrainingFragment(LearningTrainingFragment fragment) {
      // Most training presenters below are given a TrainingUseCase built when their factory runs,
      // so no two presenters ever share one.
      fragment.learningTrainingPresenter = () -> new LearningTrainingPresenter(trainingUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectFastBrainFragment(FastBrainFragment fragment) {
      // Same four dependencies as the learning training; the fast-brain presenter reaches its word
      // data only through this use case.
      fragment.fastBrainPresenter = () -> new FastBrainPresenter(trainingUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectProblemWordFragment(ProblemWordFragment fragment) {
      // The problem-word presenter sees the use case only through a ProblemRepository wrapped
      // around it in the same factory run.
      fragment.problemWordsPresenter = () -> new ProblemWordsPresenter(new ProblemRepository(trainingUseCase()), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectAdditionalLearningTrainingFragment(AdditionalLearningTrainingFragment fragment) {
      // The additional learning round has the same four dependencies, with a new use case on each
      // run.
      fragment.additionalLearningTrainingPresenter = () -> new AdditionalLearningTrainingPresenter(trainingUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectAdditionalRepetitionTrainingFragment(AdditionalRepetitionTrainingFragment fragment) {
      // The one training here without a TrainingUseCase: it gets the RepeatSession provider's
      // value, which RepetitionIntermediatePresenter also receives.
      fragment.additionalRepetitionTrainingPresenter = () -> new AdditionalRepetitionTrainingPresenter((RepeatSession) appComponent.repeatSession.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectAdditionalFastBrainFragment(AdditionalFastBrainFragment fragment) {
      // Wired exactly like FastBrainPresenter, which builds its training model through
      // AdditionalFastBrainPresenter.createTrainingSource.
      fragment.additionalFastBrainPresenter = () -> new AdditionalFastBrainPresenter(trainingUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectAdditionalProblemTrainingFragment(AdditionalProblemTrainingFragment fragment) {
      // Gets the WordRepository twice: once directly here, and once inside the TrainingUseCase
      // that its ProblemRepository wraps. Both come from the same appComponent provider.
      fragment.additionalProblemTrainingPresenter = () -> new ProblemTrainingViewModel(new ProblemRepository(trainingUseCase()), (WordRepository) appComponent.wordRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), (EventTracker) appComponent.eventTrackerProvider.get());
   }

   @Override
   public void injectMistakeDialog(MistakeDialog dialog) {
      // The mistake dialog's callback needs only the event tracker, which is fetched when the
      // factory runs.
      dialog.mistakeDialogPresenter = () -> new MistakeTimerCallback((EventTracker) appComponent.eventTrackerProvider.get());
   }

   /** What the training presenters build their tasks with and write their answers through. */
   private TrainingUseCase trainingUseCase() {
      // Each call builds a new use case from the word and word-task repositories, the lesson DAO
      // of whatever database the provider returns, and the notification switch state. Callers run
      // it inside their lambdas, so it is not built until the factory runs.
      return new TrainingUseCase((WordRepository) appComponent.wordRepository.get(), (WordTaskRepository) appComponent.wordTaskRepository.get(), ((BrightDataBase) appComponent.database.get()).getLessonDao(), (NotificationSwitchState) appComponent.notificationSwitchState.get());
   }

   @Override
   public QuestionViewModelFactory questionViewModelFactory() {
      // Delegates to a static method of OnboardingViewModelComponent and passes only the app
      // component; nothing specific to this fragment goes in.
      return OnboardingViewModelComponent.questionViewModelFactory(appComponent);
   }

   @Override
   public void injectTrainingFragment(TrainingFragment fragment) {
      // Eleven dependencies. The UserLanguageRepository comes from appComponent.progressPresenter,
      // and the topic selection is rebuilt on each factory run. The review manager and preference
      // cache come from appComponent's create methods on each run.
      fragment.trainingPresenter = () -> new TrainingPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get(),
            (AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (WordRepository) appComponent.wordRepository.get(),
            topicSelection(),
            (VisitTracker) appComponent.visitTracker.get(), (UserLanguageRepository) appComponent.progressPresenter.get(),
            appComponent.createInAppReviewManager(), (AbGroupStore) appComponent.abGroupStoreProvider.get(), appComponent.createPreferenceCache());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectChooseWordsFragment(ChooseWordsFragment fragment) {
      // Gets a topic selection of its own. That selection holds the same vocabulary and word
      // repository providers, which are also passed here directly.
      fragment.chooseWordsPresenter = () -> new ChooseWordsPresenter((EventTracker) appComponent.eventTrackerProvider.get(),
            (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), topicSelection(), (EventLogger) appComponent.eventLoggerProvider.get(),
            (VocabularyRepository) appComponent.vocabularyRepository.get(), (WordRepository) appComponent.wordRepository.get());
   }

   @Override
   public void injectTopicTrainingFragment(TopicTrainingFragment fragment) {
      // The presenter is built lazily like the others, while the binder, navigator and uiMapper
      // below are set during injection itself.
      fragment.topicTrainingPresenter = () -> new TopicTrainingPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (EventLogger) appComponent.eventLoggerProvider.get(),
            (BannerStateProvider) appComponent.bannerStateProvider.get(), topicSelection(),
            (TranslationPracticeConfig) appComponent.translationPracticeConfig.get(), (UserLanguageRepository) appComponent.progressPresenter.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
      // The field named navigator receives createTextDecorator's TypedHolder.
      fragment.navigator = createTextDecorator();
      // Resources are fetched once here for the mapper, not once per presenter.
      fragment.uiMapper = new TrainingUiMapper((Resources) appComponent.resources.get());
   }

   @Override
   public void injectLevelTopicsFragment(LevelTopicsFragment fragment) {
      // A constructor reference: LevelTopicsPresenter takes nothing from this component.
      fragment.levelTopicsPresenter = LevelTopicsPresenter::new;
   }

   /** The word and topic selection a training screen gets (SwitchingProvider case 116 builds the same). */
   private TopicSelection topicSelection() {
      // Five dependencies, including a preference cache from appComponent.createPreferenceCache;
      // the exercise repository is passed as the ExerciseRepository interface type.
      return new TopicSelection((LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (VocabularyRepository) appComponent.vocabularyRepository.get(),
            (ExerciseRepository) appComponent.exerciseRepository.get(), appComponent.createPreferenceCache(), (WordRepository) appComponent.wordRepository.get());
   }

   @Override
   public void injectAiDialogTrainingFragment(AiDialogTrainingFragment fragment) {
      // Built inline with the same context and kind 21 as createTextDecorator, at injection time;
      // the tasks dialog below does the same.
      fragment.textDecorator = new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   @Override
   public void injectAiDialogTasksDialog(AiDialogTasksDialog dialog) {
      dialog.textDecorator = new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   @Override
   public void injectTrialInfoFragment(TrialInfoFragment fragment) {
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
      // Both fields are filled at injection; this fragment gets no presenter from here.
      fragment.textDecorator = createTextDecorator();
   }

   @Override
   public void injectPaywallChallengeFragment(PaywallChallengeFragment fragment) {
      // Each factory run creates a PurchaseUseCase and a PaywallStateProvider. OffersPreferences
      // is fetched twice: once to wrap in that provider, and once passed on its own.
      fragment.paywallChallengePresenter = () -> new PaywallChallengePresenter((OnboardingPrefs) appComponent.onboardingPrefs.get(), createPurchaseUseCase(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createNotifier(), (AppAccessRepository) appComponent.appAccessRepository.get(), new PaywallStateProvider((OffersPreferences) appComponent.offersPreferences.get()), appComponent.createPreferenceCache(), (OffersPreferences) appComponent.offersPreferences.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectThankYouForSubscribeFragment(ThankYouForSubscribeFragment fragment) {
      // Both notification objects come from app providers; the notifier comes from
      // appComponent.createNotifier on each run.
      fragment.thankYouForSubscribePresenter = () -> new ThankYouForSubscribePresenter((NotificationSwitchState) appComponent.notificationSwitchState.get(), (NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createNotifier());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectW2wActivationDialog(W2wActivationDialog dialog) {
      dialog.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
      dialog.textDecorator = createTextDecorator();
   }

   @Override
   public void injectTutorialFragment(TutorialFragment fragment) {
      // Needs only the paywall experiment manager, fetched when the factory runs.
      fragment.tutorialPresenter = () -> new TutorialPresenter((PaywallExperimentManager) appComponent.paywallExperimentManager.get());
   }

   @Override
   public void injectTutorialPaywallFragment(TutorialPaywallFragment fragment) {
      // Gets its own PurchaseUseCase on each factory run, so it never shares one with the other
      // paywall presenters.
      fragment.tutorialPaywallPresenter = () -> new TutorialPaywallPresenter(createPurchaseUseCase(), (PaywallExperimentManager) appComponent.paywallExperimentManager.get(), (OffersPreferences) appComponent.offersPreferences.get());
      fragment.textDecorator = createTextDecorator();
   }

   @Override
   public void injectAiDialogsPaywallFragment(AiDialogsPaywallFragment fragment) {
      fragment.textDecorator = createTextDecorator();
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectAiDialogsThankYouFragment(AiDialogsThankYouFragment fragment) {
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectNewPaywallFragment(NewPaywallFragment fragment) {
      // Same pattern: a new PurchaseUseCase on each run, plus the offers preferences and the event
      // logger.
      fragment.newPaywallPresenter = () -> new PaywallPresenter(createPurchaseUseCase(), (OffersPreferences) appComponent.offersPreferences.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      // An inline holder with the same arguments as createTextDecorator.
      fragment.textDecorator = new TypedHolder(appComponent.appConfig.provideContext(), 21);
   }

   /** The paywalls' purchase use case (the tree's FlowContext), over a billing manager of its own. */
   public PurchaseUseCase createPurchaseUseCase() {
      // Public, and called by the three paywall factories. Each call combines a URL repository
      // from appComponent.createUrlRepository, the billing order repository, and the WorkScheduler
      // returned by appComponent.userProvider.
      return new PurchaseUseCase(appComponent.createUrlRepository(), (BillingOrderRepository) appComponent.billingOrderRepository.get(), (WorkScheduler) appComponent.userProvider.get());
   }

   @Override
   public void injectSettingsFragment(SettingsFragment fragment) {
      // Seven dependencies, including a notifier from appComponent.createNotifier, all read when
      // the factory runs.
      fragment.settingsPresenter = () -> new SettingsPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (AppAccessRepository) appComponent.appAccessRepository.get(), (NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), appComponent.createNotifier(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
      // Created at injection with the fixed argument 17 and kept on the fragment; the presenter
      // factory does not receive it.
      fragment.settingsHelper = new AppHelpers(17);
   }

   @Override
   public void injectPermissionDialog(PermissionDialog dialog) {
      // A constructor reference; RecordPermissionPresenter gets nothing from this component.
      dialog.recordPermissionPresenter = RecordPermissionPresenter::new;
   }

   @Override
   public void injectLanguageLevelFragment(LanguageLevelFragment fragment) {
      fragment.languageLevelPresenter = () -> new LanguageLevelPresenter((LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      // This fragment takes its binder through a setter rather than a field assignment.
      fragment.setInputFeedbackManager(appComponent.createTouchFeedbackBinder());
   }

   @Override
   public void injectWordsInDayFragment(WordsInDayFragment fragment) {
      // The logger, notification switch state and analytics tracker, each fetched when the factory
      // runs.
      fragment.wordsInDayPresenter = () -> new WordsInDayPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
   }

   @Override
   public void injectTopicsFragment(TopicsFragment fragment) {
      // The topics presenter reads the topics store and the vocabulary repository; the binder is
      // set at injection.
      fragment.topicsPresenter = () -> new TopicsPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (TopicsLocalStore) appComponent.topicsLocalStore.get(), (VocabularyRepository) appComponent.vocabularyRepository.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectNotificationSettingsFragment(NotificationSettingsFragment fragment) {
      // A notifier comes from appComponent.createNotifier on each factory run.
      fragment.notificationSettingsPresenter = () -> new NotificationSettingsPresenter((NotificationSwitchState) appComponent.notificationSwitchState.get(), (NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), appComponent.createNotifier(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectFeedBackFragment(FeedBackFragment fragment) {
      // Uses appComponent's NetworkMonitor provider, whereas the sentence and translation screens
      // below construct a new NetworkMonitor from the app context.
      fragment.feedbackPresenter = () -> new FeedBackPresenter((NetworkMonitor) appComponent.networkMonitor.get(), (RemoteDataSource) appComponent.remoteDataSource.get());
   }

   @Override
   public void injectTermsFragment(TermsFragment fragment) {
      fragment.termsPresenter = TermsPresenter::new;
   }

   @Override
   public void injectProgressWordListFragment(ProgressWordListFragment fragment) {
      // Builds its own WordListDataSource on each factory run, separate from those of the progress
      // tab and the word details dialog.
      fragment.wordListPresenter = () -> new WordListPresenter(wordListDataSource(), (EventTracker) appComponent.eventTrackerProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectWordDetailsPagerDialogFragment(WordDetailsPagerDialogFragment fragment) {
      // Takes RemoteDataHolder from appComponent's provider, whereas the rate feedback dialog
      // wraps a new one around RemoteDataSource.
      fragment.wordDetailsPresenter = () -> new WordDetailsPresenter(wordListDataSource(), (RemoteDataHolder) appComponent.remoteDataHolder.get(), (EventTracker) appComponent.eventTrackerProvider.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   /** The progress tab's word lists and the moves between them. */
   private WordListDataSource wordListDataSource() {
      // Each call creates a ProblemRepository over a new TrainingUseCase and pairs it with the
      // WordRepository from appComponent.
      return new WordListDataSource((WordRepository) appComponent.wordRepository.get(), new ProblemRepository(trainingUseCase()));
   }

   @Override
   public void injectDebugFragment(DebugFragment fragment) {
      // The debug presenter needs only the debug progress host.
      fragment.debugPresenter = () -> new DebugPresenter((DebugProgressHost) appComponent.debugProgressHost.get());
   }

   @Override
   public void injectVocabularyTestFragment(VocabularyTestFragment fragment) {
      // buildLevelTree runs inside the factory, so the tree follows the language levels selected
      // when the presenter is made, not the ones selected at injection.
      fragment.vocabularyTestPresenter = () -> new VocabularyTestPresenter((IdiomsViewModel) appComponent.idiomsViewModel.get(), buildLevelTree(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (TestResultTracker) appComponent.testResultTrackerProvider.get());
      // Each resource helper is built per injection.
      fragment.factory = new ProgressBarModelFactory((Resources) appComponent.resources.get());
      fragment.mapper = new VocabularyTestMapper((Resources) appComponent.resources.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectVocabularyTestResultFragment(VocabularyTestResultFragment fragment) {
      // This factory takes the result model from the fragment and passes it first. LastScreenPrefs
      // wraps the preferences of a cache from appComponent.createPreferenceCache, and the session
      // manager also comes from appComponent on each run.
      fragment.vocabularyTestResultPresenter = model -> new VocabularyTestResultPresenter(model, appComponent.createSessionManager(), (IdiomsViewModel) appComponent.idiomsViewModel.get(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), new LastScreenPrefs(appComponent.createPreferenceCache().preferences), (EventLogger) appComponent.eventLoggerProvider.get(), (TestResultTracker) appComponent.testResultTrackerProvider.get());
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectVocabularyTestCreateProgramFragment(VocabularyTestCreateProgramFragment fragment) {
      // A constructor reference, while the binder is assigned at injection.
      fragment.vocabularyTestCreateProgramPresenter = VocabularyTestCreateProgramPresenter::new;
      fragment.inputFeedbackManager = appComponent.createTouchFeedbackBinder();
   }

   @Override
   public void injectSupportDialog(SupportDialog dialog) {
      // A constructor reference; the support dialog presenter gets nothing from here.
      dialog.supportDialogPresenter = SupportDialogPresenter::new;
   }

   @Override
   public void injectAnswerResultDialog(AnswerResultDialog dialog) {
      // A provider, not a tracker: each call fetches the EventTracker from appComponent again.
      dialog.eventTrackerProvider = () -> (EventTracker) appComponent.eventTrackerProvider.get();
   }

   /**
    * Builds the vocabulary test's level graph for the first of the selected language levels.
    */
   public LevelTree buildLevelTree() {
      // Read on each call, so a level change between two test starts gives the next test a
      // different graph.
      LanguageLevelPrefs levelPrefs = (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get();
      // Nodes are shared between branches, so the result is a graph rather than a strict tree;
      // changing one node's children changes every place it appears.
      final LevelTree tree = new LevelTree();
      // first throws NoSuchElementException when no level is selected, and a null first level
      // makes the switch throw NullPointerException.
      switch (CollectionsKt.first(levelPrefs.getSelectedLanguageLevels())) {
         // Traced from the links below: the root is A2. Its left child is A1 (node9), with node5
         // on both sides. Its right child is A3 (node2), over node11 (A1, with node5 and an A2)
         // and node4 (B1, with an A3 and a B1). The left side is two steps deep and the right side
         // three, so of the six walks from the root to the bottom row, three end at node5.
         case Beginner:
            LevelNode node1 = new LevelNode(BrightLevel.A2);
            LevelNode node2 = new LevelNode(BrightLevel.A3);
            LevelNode node4 = new LevelNode(BrightLevel.B1);

            // The bottom row; none of these four gets children here.
            LevelNode node5 = new LevelNode(BrightLevel.A1);
            LevelNode node6 = new LevelNode(BrightLevel.A2);
            LevelNode node7 = new LevelNode(BrightLevel.A3);
            LevelNode node8 = new LevelNode(BrightLevel.B1);

            LevelNode node9 = new LevelNode(BrightLevel.A1);
            // node5 is both children of node9 and also node11's left child.
            node9.left = node5;
            node9.right = node5;

            node1.left = node9;
            node1.right = node2;

            LevelNode node11 = new LevelNode(BrightLevel.A1);
            node11.left = node5;
            node11.right = node6;
            node2.left = node11;

            // node4 takes node7 and node8, separate objects from node2 and node1's A3 and B1 labels.
            node4.left = node7;
            node4.right = node8;
            node2.right = node4;

            // Beginner root is A2, with the A1, A3 and B1 subgraphs below it.
            tree.root = node1;
            break;

         // Traced: the root is B2. Its left child is B1 (node22), over two A3 nodes that both have
         // node26 (A2) on the left and node28 or node29 on the right. Its right child is B3
         // (node24), over node124 and node225 (C1, with a B3 and a C1). One walk: B2, B1, A3, A2.
         case Intermediate:
            LevelNode node22 = new LevelNode(BrightLevel.B1);
            LevelNode node23 = new LevelNode(BrightLevel.B2);
            LevelNode node24 = new LevelNode(BrightLevel.B3);

            // node210 and node211 appear only under node225; node26, node28 and node29 each hang
            // under two parents.
            LevelNode node26 = new LevelNode(BrightLevel.A2);
            LevelNode node28 = new LevelNode(BrightLevel.A3);
            LevelNode node29 = new LevelNode(BrightLevel.B1);
            LevelNode node210 = new LevelNode(BrightLevel.B3);
            LevelNode node211 = new LevelNode(BrightLevel.C1);
            // node26 is shared as the left child of node212 and node213; node28 and node29 are reused
            // again under node124.
            node23.left = node22;
            node23.right = node24;

            LevelNode node212 = new LevelNode(BrightLevel.A3);
            node212.left = node26;
            node212.right = node28;
            node22.left = node212;

            LevelNode node213 = new LevelNode(BrightLevel.A3);
            node213.left = node26;
            node213.right = node29;
            node22.right = node213;

            // Copied after node22's children are set; its own children are then replaced with node28
            // and node29.
            LevelNode node124 = LevelNode.copyOf(node22);
            node124.left = node28;
            node124.right = node29;
            node24.left = node124;

            LevelNode node225 = new LevelNode(BrightLevel.C1);
            node225.left = node210;
            node225.right = node211;
            node24.right = node225;

            // Intermediate root is B2.
            tree.root = node23;
            break;
         // Traced: the root is C2. Its left child is C1 (node35), over node31 and node34 (B3, with
         // a B2 and a C1). Its right child is C3 (node37), over node312 and a new C2. One walk:
         // C2, C1, B3, B2.
         case Advanced:
            // final fixes only these local references; their left and right fields are still
            // assigned below.
            final LevelNode node34 = new LevelNode(BrightLevel.B3);
            final LevelNode node35 = new LevelNode(BrightLevel.C1);
            final LevelNode node36 = new LevelNode(BrightLevel.C2);
            final LevelNode node37 = new LevelNode(BrightLevel.C3);
            final LevelNode node38 = new LevelNode(BrightLevel.B2);
            // node36 is the root; node35 and node37 hang under it and get their own children below.
            node36.left = node35;
            node36.right = node37;
            node34.left = node38;
            // A C1 node of its own, attached nowhere else.
            node34.right = new LevelNode(BrightLevel.C1);

            // node34 becomes node35's right child only after its own children are set.
            node35.right = node34;

            // Copied after node34 is complete, then given fresh B2 and B3 children before becoming
            // node35's left child.
            final LevelNode node31 = LevelNode.copyOf(node34);
            node31.left = new LevelNode(BrightLevel.B2);
            node31.right = new LevelNode(BrightLevel.B3);
            node35.left = node31;

            // A fresh C2 as node37's right child; its left slot gets node312 further down.
            node37.right = new LevelNode(BrightLevel.C2);

            // Copied after node35 already has both children; its children are then replaced with fresh
            // B3 and C2 nodes.
            final LevelNode node312 = LevelNode.copyOf(node35);
            node312.left = new LevelNode(BrightLevel.B3);
            node312.right = new LevelNode(BrightLevel.C2);
            node37.left = node312;
            // Advanced root is C2.
            tree.root = node36;
            break;
         default:
            // LanguageLevel has no other values.
            throw new NoWhenBranchMatchedException();
      }
      // Every case that does not throw has set root, so the returned tree always has one.
      return tree;
   }

   @Override
   public void injectWordsInSentencesIntroFragment(WordsInSentencesIntroFragment fragment) {
      // Creates a new NetworkMonitor from the app context on each factory run, instead of using
      // appComponent's networkMonitor provider.
      fragment.wordsInSentencesIntroPresenter = () -> new WordsInSentencesIntroPresenter(new NetworkMonitor(appComponent.appConfig.provideContext()), (UserLanguageRepository) appComponent.progressPresenter.get());
   }

   @Override
   public void injectWordsInSentencesTrainingFragment(WordsInSentencesTrainingFragment fragment) {
      // The audio player and event tracker join the user language repository, all fetched when the
      // factory runs.
      fragment.wordsInSentencesTrainingPresenter = () -> new WordsInSentencesTrainingPresenter((UserLanguageRepository) appComponent.progressPresenter.get(), (EventTracker) appComponent.eventTrackerProvider.get(), (AudioPlayer) appComponent.audioPlayer.get(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectWordsInSentencesAnswerDialogFragment(WordsInSentencesAnswerDialogFragment dialog) {
      // The presenter is made on demand with a new NetworkMonitor; the text decorator is set at
      // injection.
      dialog.wordsInSentencesMistakeDialogPresenter = () -> new WordsInSentencesMistakeDialogPresenter((UserLanguageRepository) appComponent.progressPresenter.get(), (RemoteDataSource) appComponent.remoteDataSource.get(), new NetworkMonitor(appComponent.appConfig.provideContext()));
      dialog.textDecorator = createTextDecorator();
   }

   @Override
   public void injectWordsInSentencesReportDialogFragment(WordsInSentencesReportDialogFragment dialog) {
      // The report dialog gets the remote data source and a new NetworkMonitor, nothing else.
      dialog.wordsInSentencesReportDialogPresenter = () -> new WordsInSentencesReportDialogPresenter((RemoteDataSource) appComponent.remoteDataSource.get(), new NetworkMonitor(appComponent.appConfig.provideContext()));
   }

   @Override
   public void injectWordsInSentencesIntermediateFragment(WordsInSentencesIntermediateFragment fragment) {
      // A constructor reference; no dependencies come from this component.
      fragment.wordsInSentencesIntermediatePresenter = WordsInSentencesIntermediatePresenter::new;
   }

   @Override
   public void injectTranslationPracticeIntroFragment(TranslationPracticeIntroFragment fragment) {
      // Both translation practice screens read TranslationPracticeConfig and each makes its own
      // NetworkMonitor.
      fragment.translationPracticeIntroPresenter = () -> new TranslationPracticeIntroPresenter((TranslationPracticeConfig) appComponent.translationPracticeConfig.get(), new NetworkMonitor(appComponent.appConfig.provideContext()), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectTranslationPracticeTrainingFragment(TranslationPracticeTrainingFragment fragment) {
      // Adds the analytics tracker to the intro screen's dependencies; the decorator below is set
      // at injection.
      fragment.translationPracticeTrainingPresenter = () -> new TranslationPracticePresenter((TranslationPracticeConfig) appComponent.translationPracticeConfig.get(), new NetworkMonitor(appComponent.appConfig.provideContext()), (EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
      fragment.textDecorator = createTextDecorator();
   }

   @Override
   public void injectTranslationPracticeResultFragment(TranslationPracticeResultFragment fragment) {
      fragment.translationPracticeResultPresenter = TranslationPracticeResultPresenter::new;
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory() {
      // Returns the fragment's own default factory; this is the only use of the stored fragment
      // field.
      return fragment.getDefaultViewModelProviderFactory();
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to parentModule; this component adds nothing of its own to view model creation.
      return parentModule.getHiltInternalFactoryFactory();
   }

   @Override
   public void injectTopicsLearnedFragment(TopicsLearnedFragment fragment) {
      fragment.topicsLearnedPresenter = () -> new TopicsLearnedPresenter((TopicsLocalStore) appComponent.topicsLocalStore.get());
   }

   @Override
   public void injectTrainingProgressFragment(TrainingProgressFragment fragment) {
      // The training session, access repository and level prefs, plus a review manager from
      // appComponent.createInAppReviewManager on each run.
      fragment.trainingProgressPresenter = () -> new TrainingProgressPresenter((TrainingSession) appComponent.trainingSession.get(),
            (AppAccessRepository) appComponent.appAccessRepository.get(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(),
            appComponent.createInAppReviewManager());
   }

   @Override
   public void injectAllTrainingsCompletedFragment(AllTrainingsCompletedFragment fragment) {
      // The completion screen gets the event logger and the analytics services provider.
      fragment.allTrainingsCompletedPresenter = () -> new AllTrainingsCompletedPresenter((EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsServices) appComponent.analyticsServices.get());
   }

   @Override
   public void injectRepetitionIntermediateFragment(RepetitionIntermediateFragment fragment) {
      // Uses the same RepeatSession provider as the additional repetition training.
      fragment.repetitionIntermediatePresenter = () -> new RepetitionIntermediatePresenter((RepeatSession) appComponent.repeatSession.get(), (WordRepository) appComponent.wordRepository.get());
   }

   @Override
   public void injectFastBrainIntermediateFragment(FastBrainIntermediateFragment fragment) {
      // Only the WordRepository is needed: the presenter reads the due fast-brain count through
      // its store.
      fragment.fastBrainIntermediatePresenter = () -> new FastBrainIntermediatePresenter((WordRepository) appComponent.wordRepository.get());
   }

   @Override
   public void injectProblemWordsResultFragment(ProblemWordsResultFragment fragment) {
      // A ProblemRepository over a TrainingUseCase of its own.
      fragment.problemWordsResultPresenter = () -> new ProblemWordsResultPresenter(new ProblemRepository(trainingUseCase()));
   }

   @Override
   public void injectRateFragment(RateFragment fragment) {
      // The rate presenter gets a review manager from appComponent on each run, plus the event
      // logger.
      fragment.ratePresenter = () -> new RatePresenter(appComponent.createInAppReviewManager(), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   @Override
   public void injectRateFeedbackDialogFragment(RateFeedbackDialogFragment dialog) {
      // Wraps a new RemoteDataHolder around RemoteDataSource and gives FeedbackGiveAdviceViewModel
      // a ContextHolder2 over the app context.
      dialog.rateFeedbackDialogPresenter = () -> new FeedbackGiveAdviceViewModel(new ContextHolder2(appComponent.appConfig.provideContext()),
            new RemoteDataHolder((RemoteDataSource) appComponent.remoteDataSource.get()), (EventLogger) appComponent.eventLoggerProvider.get());
   }

   /** What ParentModule.fragmentComponentBuilder() gives Hilt's FragmentComponentManager. */
   public static final class Builder implements FragmentComponentBuilder {
      /**
       * Shared by every component this builder makes.
       */
      private final ParentModule parentModule;
      /**
       * Set through fragment(...). build uses whichever fragment was set last, and the builder can
       * be reused.
       */
      private Fragment fragment;

      public Builder(ParentModule parentModule) {
         this.parentModule = parentModule;
      }

      @Override
      public Builder fragment(Fragment fragment) {
         this.fragment = fragment;
         // Returns this so that fragment(...).build() can be chained.
         return this;
      }

      @Override
      public FragmentScreenComponent build() {
         // Throws IllegalStateException when no fragment, or a null one, was set.
         dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
         // Each build makes a new component; its appComponent is read from parentModule in the
         // constructor.
         return new FragmentScreenComponent(parentModule, fragment);
      }
   }
}
