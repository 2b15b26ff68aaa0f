package app.core;

import androidx.fragment.app.Fragment;

import com.daldano.presentation.choose_language.ChooseLanguageFragment;
import com.daldano.presentation.new_onboarding.NewOnboardingFragment;
import com.daldano.presentation.new_onboarding.vocabulary_test.intro.VocabularyTestIntroFragment;
import com.daldano.presentation.progress.ProgressFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component (what Hilt generates, written by hand): one per fragment instance, built
 * from its activity's component; it injects the fragments of the start screens.
 */
public final class FragmentScreenComponent implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ChooseLanguageDetail_GeneratedInjector,
    NewOnboardingComponent, PollStartOnboardingComponent, ProgressInjector, OnboardingSelectLevelComponent,
    VocabularyTestIntroInjector, AiDialogsDetail_GeneratedInjector, AiDialogsLoadingInjector, AiDialogTrainingInjector, AiDialogTasksInjector {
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
      fragment.vocabularyTestIntroPresenter = () -> new VocabularyTestIntroPresenter((EventLogger) appComponent.eventLoggerProvider.get());
      fragment.inputFeedbackManager = appComponent.createEventBus();
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory viewModelFactory() {
      return fragment.getDefaultViewModelProviderFactory();
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return parentModule.getHiltInternalFactoryFactory();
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
