/*
 * Builds one activity's object graph. The Builder receives the activity, the constructor wires
 * three presenter providers from AppComponent, and fragmentComponentBuilder hands this component
 * to each fragment component. getHiltInternalFactoryFactory decides where view models come from.
 * The activity reference and the providers are fixed at construction, so everything built from
 * this component sees the same activity.
 */
package app.core;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

import javax.inject.Provider;

/**
 * The activity component (what Hilt generates, written by hand): one per activity instance, it
 * holds what ActivityInjector hands the start activities (Marker5 = ChooseLanguageActivity,
 * Marker7 = SingleActivity, SplashInjectorMarker = SplashActivity) and builds the fragment component. Its presenter
 * providers build a new presenter on each get(), so each screen has a presenter of its own.
 */
public final class ParentModule implements ActivityComponent, GeneratedComponent, Marker5, Marker7,
    SplashInjectorMarker, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {
   public final AppComponent appComponent;
   public final RetainedComponent retainedComponent;
   public final Activity activity;
   public final Provider<ChooseLanguageActivityPresenter> chooseLanguagePresenterProvider;
   public final Provider<SingleActivityPresenter> singlePresenterProvider;
   public final Provider<SplashPresenter> splashPresenterProvider;

   public ParentModule(AppComponent appComponent, RetainedComponent retainedComponent, Activity activity) {
      this.appComponent = appComponent;
      this.retainedComponent = retainedComponent;
      this.activity = activity;
      // A constructor reference, so every get() returns a new presenter built with no arguments.
      this.chooseLanguagePresenterProvider = ChooseLanguageActivityPresenter::new;
      // The AppComponent providers are resolved at each get(), not here. createPreferenceCache()
      // runs twice per presenter: once for the TimeInAppTracker and once for the last argument.
      this.singlePresenterProvider = () -> new SingleActivityPresenter((AnalyticsServices) appComponent.analyticsServices.get(), (AbGroupStore) appComponent.abGroupStoreProvider.get(), (OnboardingStateStore) appComponent.onboardingStateStore.get(), (AppAccessRepository) appComponent.appAccessRepository.get(), new TimeInAppTracker(appComponent.createPreferenceCache()), (WorkScheduler) appComponent.userProvider.get(), (IdiomsViewModel) appComponent.idiomsViewModel.get(), (LanguageLevelSaver) appComponent.languageLevelSaver.get(), (PaywallExperimentManager) appComponent.paywallExperimentManager.get(), appComponent.createPreferenceCache());
      this.splashPresenterProvider = () -> new SplashPresenter((LanguageManager) appComponent.languageManagerProvider.get(), (EventLogger) appComponent.eventLoggerProvider.get(), appComponent.createPreferenceCache(), (WorkScheduler) appComponent.userProvider.get());
   }

   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component itself, giving each fragment component access to its public fields.
      return new FragmentScreenComponent.Builder(this);
   }

   /**
   * The onboarding pages' view models come from OnboardingViewModelComponent; every other view
   * model comes from the activity's default factory.
   */
   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new OnboardingViewModelComponent.Builder is made on each call; it carries only
      // appComponent, and the saved state handle is set on it afterwards through
      // savedStateHandle().
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(OnboardingViewModelComponent.KEYS, new OnboardingViewModelComponent.Builder(appComponent));
   }

   /** What RetainedComponent.activityComponentBuilder() gives Hilt's ActivityComponentManager. */
   public static final class Builder implements ActivityComponentBuilder {
      private final AppComponent appComponent;
      private final RetainedComponent retainedComponent;
      private Activity activity;

      public Builder(AppComponent appComponent, RetainedComponent retainedComponent) {
         this.appComponent = appComponent;
         this.retainedComponent = retainedComponent;
      }

      @Override
      public Builder activity(Activity activity) {
         this.activity = activity;
         return this;
      }

      @Override
      public ParentModule build() {
         // Throws IllegalStateException when activity() was never called; the other two references
         // came through the Builder's constructor.
         dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
         return new ParentModule(appComponent, retainedComponent, activity);
      }
   }
}
