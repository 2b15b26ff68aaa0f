package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component (what Hilt generates for its view models, written by hand): builds the
 * onboarding pages' and the AI dialogs' view models that need the app component (PresenterTask =
 * select level).
 */
public final class OnboardingViewModelComponent implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
   /** The view models this component builds (ParentModule's key set). */
   public static final Map<Class<?>, Boolean> KEYS = Map.of(PresenterTask.class, Boolean.TRUE, AiDialogsViewModel.class, Boolean.TRUE,
         AiDialogsLoadingViewModel.class, Boolean.TRUE, AiDialogViewModel.class, Boolean.TRUE, AiDialogTasksViewModel.class, Boolean.TRUE);
   public final AppComponent appComponent;
   /** The navigation arguments and saved state of the screen the view model belongs to. */
   public final SavedStateHandle savedStateHandle;

   public OnboardingViewModelComponent(AppComponent appComponent, SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.savedStateHandle = savedStateHandle;
   }

   @Override
   public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Provider<ViewModel> presenterTask = () -> new PresenterTask(appComponent.appConfig.provideContext(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      Provider<ViewModel> aiDialogs = () -> new AiDialogsViewModel((ScenarioStore) appComponent.scenarioStore.get(), (PaywallExperimentManager) appComponent.paywallExperimentManager.get(), appComponent.appConfig.provideContext());
      Provider<ViewModel> aiDialogsLoading = () -> new AiDialogsLoadingViewModel((PaywallExperimentManager) appComponent.paywallExperimentManager.get(), (NetworkMonitor) appComponent.networkMonitor.get(), savedStateHandle);
      Provider<ViewModel> aiDialog = () -> new AiDialogViewModel((PaywallExperimentManager) appComponent.paywallExperimentManager.get(), (NetworkMonitor) appComponent.networkMonitor.get(), new AudioRecorder(appComponent.appConfig.provideContext()), savedStateHandle, (AiPaywallTracker) appComponent.wordCountTracker.get(), appComponent.createPreferenceCache());
      Provider<ViewModel> aiDialogTasks = () -> new AiDialogTasksViewModel((ScenarioStore) appComponent.scenarioStore.get(), savedStateHandle);
      return Map.of(PresenterTask.class, presenterTask, AiDialogsViewModel.class, aiDialogs, AiDialogsLoadingViewModel.class, aiDialogsLoading,
            AiDialogViewModel.class, aiDialog, AiDialogTasksViewModel.class, aiDialogTasks);
   }

   @Override
   public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
   }

   /** What ParentModule gives Hilt's view-model factory. */
   public static final class Builder implements ViewModelComponentBuilder {
      private final AppComponent appComponent;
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
         return this;
      }

      @Override
      public ViewModelComponent build() {
         return new OnboardingViewModelComponent(appComponent, savedStateHandle);
      }
   }
}
