/*
 * Hooks the translation-practice intro fragment into its injection component and injects it
 * through TranslationPracticeInjector the first time it attaches. Each attach callback first
 * builds a context wrapper around the host context, then creates the component manager on demand
 * and runs injection guarded by a shared flag. The same wrapper backs getContext and the cloned
 * layout inflater, and the default ViewModel factory is wrapped so it can supply view models from
 * the component. Callers must not read componentContext before ensureComponentContext has run.
 */
package com.daldano.presentation.trainings.translation_practice.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import app.core.TranslationPracticeInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_TranslationPracticeIntroFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  /**
   * Stays null until attach or getContext builds it; after that it is reused and not rebuilt.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  /**
   * Published under componentManagerLock; volatile makes the unlocked read in generatedComponent
   * see a complete object.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The raw Function3 goes straight to BaseMvpFragment without checks.
   */
  public Hilt_TranslationPracticeIntroFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: the second null test inside the lock is what prevents two managers
    // when two threads race here.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null whenever the fragment has no framework context, for example before onAttach,
    // unless disableGetContextFix was set when the wrapper was made.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      // Wrapping with this fragment lets lookups through the context reach the fragment's
      // component rather than only the activity's.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException if the fragment is attached again to a different activity
    // than the one its wrapper was built for.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      // Flag goes up before injecting, so an attach that reaches both overloads injects only once.
      injected = true;
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeIntroFragment((TranslationPracticeIntroFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the wrapper context, so views inflated for this fragment see its
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // No host check here, unlike the Activity overload; injection still depends on the shared
    // injected flag.
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeIntroFragment((TranslationPracticeIntroFragment) this);
    }
  }
}
