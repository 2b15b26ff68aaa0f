/*
 * Provides the words-in-sentences intro fragment with its injection component and injects it once,
 * via SentenceTrainingsInjector, on first attach. Attaching builds a context wrapper around the
 * host context, creates the component manager lazily, and runs injection guarded by one flag
 * shared by both onAttach overloads. That wrapper serves getContext and the cloned layout
 * inflater, while the default ViewModel factory is wrapped to draw on the component.
 * ensureComponentContext has to run before componentContext is used; getContext and the attach
 * callbacks call it first.
 */
package com.daldano.presentation.trainings.words_in_sentences.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import app.core.SentenceTrainingsInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_WordsInSentencesIntroFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  /**
   * Built lazily once the framework context exists and kept for the life of the instance.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  /**
   * volatile lets generatedComponent read it without locking after the first creation.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Per-instance guard: once true, neither onAttach overload injects again.
   */
  public boolean injected = false;

  /**
   * Hands the inflater function to BaseMvpFragment without inspecting it.
   */
  public Hilt_WordsInSentencesIntroFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // Lock only on first use; the inner null check ensures a single FragmentComponentManager per
      // fragment.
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
    if (super.getContext() == null && !disableGetContextFix) {
      // With no framework context, as before attach or after detach, this returns null instead of
      // the kept wrapper unless the fix was disabled.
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
      // Making the wrapper from this fragment means context lookups can reach its component, not
      // just the activity's.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Stops a fragment instance whose wrapper was built for one activity from attaching to
    // another, throwing IllegalStateException.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      // Flag first, then inject, so an attach that passes through both overloads injects once.
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesIntroFragment((WordsInSentencesIntroFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapper context through this clone, keeping them on this fragment's
    // component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Mirrors the Activity overload minus the host check, relying on the same injected flag.
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesIntroFragment((WordsInSentencesIntroFragment) this);
    }
  }
}
