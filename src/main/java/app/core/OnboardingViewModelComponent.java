package app.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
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
 * onboarding pages' view models that need the app component (PresenterTask = select level) and the
 * paywall screens' ones, which also read their navigation arguments from the saved state handle.
 */
public final class OnboardingViewModelComponent implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
   /** The view models this component builds (ParentModule's key set). */
   public static final Map<Class<?>, Boolean> KEYS = new HashMap<>();
   public final AppComponent appComponent;
   public final SavedStateHandle savedStateHandle;

   static {
      KEYS.put(PresenterTask.class, Boolean.TRUE);
      KEYS.put(TrialInfoViewModel.class, Boolean.TRUE);
   }

   public OnboardingViewModelComponent(AppComponent appComponent, SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.savedStateHandle = savedStateHandle;
   }

   @Override
   public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      Provider<ViewModel> presenterTask = () -> new PresenterTask(appComponent.appConfig.provideContext(), (LanguageLevelPrefs) appComponent.languageLevelPrefsProvider.get(), (AnalyticsTrackerImpl) appComponent.analyticsTracker.get(), (EventLogger) appComponent.eventLoggerProvider.get());
      Map<Class<?>, Provider<ViewModel>> viewModels = new HashMap<>();
      viewModels.put(PresenterTask.class, presenterTask);
      viewModels.put(TrialInfoViewModel.class, () -> new TrialInfoViewModel(savedStateHandle, (AppAccessRepository) appComponent.appAccessRepository.get(), (OnboardingStateStore) appComponent.onboardingStateStore.get(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createNotifier(), appComponent.createPreferenceCache()));
      return viewModels;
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
