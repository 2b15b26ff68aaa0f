package com.daldano.presentation.trainings.main_trainings.learning;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;

import app.core.Checks;
import app.core.ComponentContextWrapper;
import app.core.ComponentHolder;
import app.core.FragmentComponentImpl;
import app.core.FragmentComponentProvider;
import app.core.GetContextFix;
import app.core.LearningTrainingFragment_GeneratedInjector;
import app.core.NewBaseTrainingPresenter;
import app.core.ViewModelFactories;
import app.core.ViewModelFactory;

/**
 * Training-screen base: lazy component, wrapped context, learning presenter injected on first
 * attach only.
 */
public abstract class Hilt_LearningTrainingFragment<V extends NewBaseTrainingFragment, P extends NewBaseTrainingPresenter> extends NewBaseTrainingFragment<V, P> implements ComponentHolder {

  /**
   * Volatile so the provider is safely visible after the locked creation.
   */
  public volatile FragmentComponentProvider componentManager;

  public ComponentContextWrapper componentContext;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  /**
   * Thread-safe lazy creation; one provider per fragment.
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
    // Returns null only before attach without the fix flag; otherwise the wrapper.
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
    // Rejects re-attachment to a different activity, which would leave a stale wrapper.
    ComponentContextWrapper wrappedContext = componentContext;
    Checks.checkState(
        wrappedContext == null || FragmentComponentProvider.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // Set before injecting, so later attaches skip it.
    if (!injectionDone) {
      injectionDone = true;
      LearningTrainingFragment_GeneratedInjector injector = (LearningTrainingFragment_GeneratedInjector) component();
      ((LearningTrainingFragment) this).learningTrainingPresenter = ((FragmentComponentImpl) injector).learningTrainingPresenter;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  /**
   * One-time init; later calls keep the first wrapper and flag.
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
      LearningTrainingFragment_GeneratedInjector injector = (LearningTrainingFragment_GeneratedInjector) component();
      ((LearningTrainingFragment) this).learningTrainingPresenter = ((FragmentComponentImpl) injector).learningTrainingPresenter;
    }
  }
}
