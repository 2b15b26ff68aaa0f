package com.daldano.presentation.trainings.main_trainings.fast_brain;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;

import app.core.Checks;
import app.core.ComponentContextWrapper;
import app.core.ComponentHolder;
import app.core.FastBrainFragment_GeneratedInjector;
import app.core.FragmentComponentImpl;
import app.core.FragmentComponentProvider;
import app.core.GetContextFix;
import app.core.NewBaseTrainingPresenter;
import app.core.ViewModelFactories;
import app.core.ViewModelFactory;

/**
 * Training-screen base: provides the component, wraps the context and injects the fast-brain
 * presenter once.
 */
public abstract class Hilt_FastBrainFragment<V extends NewBaseTrainingFragment, P extends NewBaseTrainingPresenter> extends NewBaseTrainingFragment<V, P> implements ComponentHolder {

  /**
   * Volatile for the double-checked lazy creation in component().
   */
  public volatile FragmentComponentProvider componentManager;

  public ComponentContextWrapper componentContext;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  /**
   * Only the first caller under the lock creates the provider; later calls read it without
   * locking.
   */
  @Override
  public final Object component() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentProvider(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  // Hands out the component-aware context wrapper instead of the raw host context.
  @Override
  public final Context getContext() {
    // Null only when there is no host and the fix flag is off.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Null wrapper means first attach; otherwise the wrapper's activity must match the new one.
    ComponentContextWrapper wrappedContext = componentContext;
    Checks.checkState(
        wrappedContext == null || FragmentComponentProvider.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // Guarded so the presenter is assigned at most once per instance.
    if (!injectionDone) {
      injectionDone = true;
      FastBrainFragment_GeneratedInjector injector = (FastBrainFragment_GeneratedInjector) component();
      ((FastBrainFragment) this).fastBrainPresenter = ((FragmentComponentImpl) injector).fastBrainPresenter;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  /**
   * Wrapper and fix flag are set together, once.
   */
  public final void initComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = new ComponentContextWrapper(context, this);
      contextValid = GetContextFix.isDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injectionDone) {
      injectionDone = true;
      FastBrainFragment_GeneratedInjector injector = (FastBrainFragment_GeneratedInjector) component();
      ((FastBrainFragment) this).fastBrainPresenter = ((FragmentComponentImpl) injector).fastBrainPresenter;
    }
  }
}
