/*
 * Provides Hilt injection for LearningTrainingFragment over NewBaseTrainingFragment. Attach sets
 * up one cached context wrapper bound to this fragment, then injects the subclass a single time
 * through TrainingScreensInjector from a component that a FragmentComponentManager builds on first
 * request. That wrapper serves getContext and layout inflation, and view models use Hilt's
 * fragment factory.
 */
package com.daldano.presentation.trainings.main_trainings.learning;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.trainings.NewBaseTrainingFragment;

import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.NewBaseTrainingPresenter;
import app.core.TrainingScreensInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LearningTrainingFragment<V extends NewBaseTrainingFragment<V, P>, P extends NewBaseTrainingPresenter> extends NewBaseTrainingFragment<V, P> implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  @Override
  public final Object generatedComponent() {
    // Checking once without the lock and again with it creates the manager only once while keeping
    // later calls lock-free.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Hands out the component-aware context wrapper instead of the raw host context.
  @Override
  public final Context getContext() {
    // Without a host context this returns null, unless contextValid lets the previously built
    // wrapper be returned instead.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper survives detach, so attaching to another activity later trips this check and
    // throws IllegalStateException.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // Injection is one-shot: whichever onAttach overload runs first injects, and the other skips.
    if (!injectionDone) {
      injectionDone = true;
      TrainingScreensInjector injector = (TrainingScreensInjector) generatedComponent();
      injector.injectLearningTrainingFragment((LearningTrainingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapper tied to this fragment and its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // super.getContext avoids recursing through this class's getContext, which itself calls
      // initComponentContext.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injectionDone) {
      injectionDone = true;
      TrainingScreensInjector injector = (TrainingScreensInjector) generatedComponent();
      injector.injectLearningTrainingFragment((LearningTrainingFragment) this);
    }
  }
}
