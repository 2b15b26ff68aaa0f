/*
 * Supplies the view models that Hilt's view-model factory builds for one screen. The static KEYS
 * set marks which classes are routed here. Each call of getHiltViewModelMap or
 * getHiltViewModelAssistedMap returns fresh maps from view-model class to a recipe. Plain recipes
 * are Providers that pull shared objects out of AppComponent and build a new view model on every
 * get(). Assisted recipes are factories that wait for a caller-supplied argument, such as a
 * question or a conversation id. The Builder carries the screen's SavedStateHandle into the
 * component, and every recipe that needs saved state reads that one handle.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component (what Hilt generates for its view models, written by hand): builds the
 * onboarding pages' view models that need the app component (PresenterTask = select level,
 * QuestionViewModel = a survey page, by its question, SurveySevenViewModel = minutes a day,
 * ModelWrapper = most difficult, OnboardingSplitViewModel = splits 1 to 3, by their question,
 * OnboardingTimeViewModel = the reminder time, NotificationsAccessViewModel = the reminder permission,
 * SelectTopicsViewModel = the topics, OnboardingSplit5ViewModel = the reviews, CreateProgramViewModel =
 * the last page, NewOnboardingViewModel = the pager's own state, over the onboarding store).
 */
public final class OnboardingViewModelComponent implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
   /** The view models this component builds (ParentModule's key set). */
   public static final Map<Class<?>, Boolean> KEYS = new HashMap<>();
   static {
      // The trailing comma after the last class literal is legal in a Java array initializer; a
      // new view model belongs both in this array and in one of the two maps below.
      for (Class<?> key : new Class<?>[]{
            PresenterTask.class,
            QuestionViewModel.class,
            SurveySevenViewModel.class,
            ModelWrapper.class,
            AiDialogsViewModel.class,
            AiDialogsLoadingViewModel.class,
            AiDialogViewModel.class,
            AiDialogTasksViewModel.class,
            AiDialogAnswerViewModel.class,
            RecordPermissionDialogViewModel.class,
            TrialInfoViewModel.class,
            W2wActivationViewModel.class,
            AiDialogsPaywallViewModel.class,
            AiDialogsPaywallPresenter.class,
            OnboardingSplitViewModel.class,
            OnboardingTimeViewModel.class,
            NotificationsAccessViewModel.class,
            SelectTopicsViewModel.class,
            OnboardingSplit5ViewModel.class,
            CreateProgramViewModel.class,
            NewOnboardingViewModel.class,
      }) {
         // The values are never read here; every class maps to TRUE. The 21 keys match the 17
         // entries of getHiltViewModelMap plus the 4 of getHiltViewModelAssistedMap.
         KEYS.put(key, Boolean.TRUE);
      }
   }
   /**
    * Source of every shared dependency; the recipes read its providers when a view model is built,
    * not when this component is made.
    */
   public final AppComponent appComponent;
   /** The navigation arguments and saved state of the screen the view model belongs to. */
   public final SavedStateHandle savedStateHandle;

   public OnboardingViewModelComponent(AppComponent appComponent, SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.savedStateHandle = savedStateHandle;
   }

   @Override
   public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // A new HashMap is made on every call, so no map is shared between callers; its lambdas
      // capture this component, and through it appComponent and savedStateHandle.
      Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
      // The casts narrow what the AppComponent providers return; a provider yielding another type
      // fails with ClassCastException only when this view model is requested.
      map.put(PresenterTask.class, () -> new PresenterTask(appComponent.appConfig.provideContext(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (EventLogger) appComponent.eventLoggerProvider.get()));
      // createPreferenceCache() is invoked again for every view model built, here and in the later
      // entries, rather than being held in a field.
      map.put(SurveySevenViewModel.class, () -> new SurveySevenViewModel(appComponent.createPreferenceCache(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get()));
      map.put(ModelWrapper.class, () -> new ModelWrapper((OnboardingStateStore) appComponent.onboardingStateStore.get()));
      map.put(AiDialogsViewModel.class, () -> new AiDialogsViewModel((ScenarioStore) appComponent.scenarioStore.get(), (PaywallExperimentManager) appComponent.paywallExperimentManager.get(), appComponent.appConfig.provideContext(), (EventLogger) appComponent.eventLoggerProvider.get()));
      // The loading, dialog, trial, activation and paywall entries all receive this same
      // savedStateHandle, so they read the arguments of the screen this component was built for.
      map.put(AiDialogsLoadingViewModel.class, () -> new AiDialogsLoadingViewModel((PaywallExperimentManager) appComponent.paywallExperimentManager.get(), (NetworkMonitor) appComponent.networkMonitor.get(), savedStateHandle));
      // The AudioRecorder is constructed inside the lambda, so each AiDialogViewModel gets a
      // recorder of its own.
      map.put(AiDialogViewModel.class, () -> new AiDialogViewModel((PaywallExperimentManager) appComponent.paywallExperimentManager.get(), (EventTracker) appComponent.eventTrackerProvider.get(), (NetworkMonitor) appComponent.networkMonitor.get(), new AudioRecorder(appComponent.appConfig.provideContext()), savedStateHandle, (AiPaywallTracker) appComponent.aiPaywallTracker.get(), appComponent.createPreferenceCache()));
      // A constructor reference with no arguments: this view model takes nothing from the app
      // component.
      map.put(RecordPermissionDialogViewModel.class, RecordPermissionDialogViewModel::new);
      map.put(TrialInfoViewModel.class, () -> new TrialInfoViewModel(savedStateHandle, (AppAccessRepository) appComponent.appAccessRepository.get(), (OnboardingStateStore) appComponent.onboardingStateStore.get(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createNotifier(), appComponent.createPreferenceCache()));
      map.put(W2wActivationViewModel.class, () -> new W2wActivationViewModel(savedStateHandle, new TrainingUiMapper((EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get()), (LanguageLevelSaver) appComponent.languageLevelSaver.get()));
      // PurchaseUseCase and TrainingUiMapper are built anew for each view model from shared
      // repositories and trackers; the W2wActivationViewModel entry makes its own TrainingUiMapper
      // the same way.
      map.put(AiDialogsPaywallViewModel.class, () -> new AiDialogsPaywallViewModel(savedStateHandle, new PurchaseUseCase(appComponent.createUrlRepository(), (BillingOrderRepository) appComponent.billingOrderRepository.get(), (WorkScheduler) appComponent.userProvider.get()), new TrainingUiMapper((EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get()), (OffersPreferences) appComponent.offersPreferences.get(), (OnboardingStateStore) appComponent.onboardingStateStore.get()));
      map.put(AiDialogsPaywallPresenter.class, () -> new AiDialogsPaywallPresenter(savedStateHandle, (OnboardingStateStore) appComponent.onboardingStateStore.get()));
      map.put(OnboardingTimeViewModel.class, () -> new OnboardingTimeViewModel((AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), (DeviceBlockChecker) appComponent.deviceBlockCheckerProvider.get()));
      map.put(NotificationsAccessViewModel.class, () -> new NotificationsAccessViewModel((NotificationPermissionChecker) appComponent.notificationPermissionChecker.get(), (NotificationSwitchState) appComponent.notificationSwitchState.get(), appComponent.createNotifier(), (EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get()));
      map.put(SelectTopicsViewModel.class, () -> new SelectTopicsViewModel(((VocabularyRepository) appComponent.vocabularyRepository.get()).dao, (EventLogger) appComponent.eventLoggerProvider.get()));
      map.put(OnboardingSplit5ViewModel.class, () -> new OnboardingSplit5ViewModel(appComponent.appConfig.provideContext(), (EventLogger) appComponent.eventLoggerProvider.get()));
      // LastScreenPrefs wraps the preferences of a freshly requested preference cache and sits
      // next to the shared onboarding store.
      map.put(NewOnboardingViewModel.class, () -> new NewOnboardingViewModel((OnboardingStateStore) appComponent.onboardingStateStore.get(), new LastScreenPrefs(appComponent.createPreferenceCache().preferences)));
      map.put(CreateProgramViewModel.class, () -> new CreateProgramViewModel((EventLogger) appComponent.eventLoggerProvider.get()));
      return map;
   }

   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The values are factories, not view models. A view model is built only when the caller
      // invokes its factory with the argument, so one class can yield many instances, one per
      // question or conversation id.
      Map<Class<?>, Object> map = new HashMap<>();
      // Uses the same static factory method that pages can call directly, so both paths build
      // QuestionViewModel identically.
      map.put(QuestionViewModel.class, questionViewModelFactory(appComponent));
      map.put(AiDialogTasksViewModel.class, (AiDialogTasksViewModel.Factory) conversationId -> new AiDialogTasksViewModel((ScenarioStore) appComponent.scenarioStore.get(), conversationId));
      // The constructor reference serves as a Factory only because the constructor's parameters
      // match the factory method's; this view model takes no app dependencies.
      map.put(AiDialogAnswerViewModel.class, (AiDialogAnswerViewModel.Factory) AiDialogAnswerViewModel::new);
      map.put(OnboardingSplitViewModel.class, (OnboardingSplitViewModel.Factory) question -> new OnboardingSplitViewModel(question, (OnboardingPrefs) appComponent.onboardingPrefs.get(), (EventLogger) appComponent.eventLoggerProvider.get()));
      return map;
   }

   /** The survey pages' view models, one per question (also injected into the pages). */
   public static QuestionViewModelFactory questionViewModelFactory(AppComponent appComponent) {
      // Each invocation resolves the providers anew and returns a new QuestionViewModel bound to
      // the given question.
      return question -> new QuestionViewModel(question, (OnboardingPrefs) appComponent.onboardingPrefs.get(), (EventLogger) appComponent.eventLoggerProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get());
   }

   /** What ParentModule gives Hilt's view-model factory. */
   public static final class Builder implements ViewModelComponentBuilder {
      private final AppComponent appComponent;
      /**
       * Not final, because savedStateHandle() sets it after construction; build() passes null if
       * that call never happened.
       */
      private SavedStateHandle savedStateHandle;

      public Builder(AppComponent appComponent) {
         this.appComponent = appComponent;
      }

      @Override
      public Builder savedStateHandle(SavedStateHandle handle) {
         this.savedStateHandle = handle;
         return this;
      }

      @Override
      public Builder viewModelLifecycle(ViewModelLifecycle lifecycle) {
         // The lifecycle is not stored; the component takes nothing from it.
         return this;
      }

      @Override
      public ViewModelComponent build() {
         // Every build yields a new component, so view models of different screens never share a
         // SavedStateHandle.
         return new OnboardingViewModelComponent(appComponent, savedStateHandle);
      }
   }
}
