/*
 * Lets FastBrainFragment receive Hilt injection on top of NewBaseTrainingFragment. Attaching
 * creates a cached context wrapper bound to this fragment and injects the subclass once through
 * TrainingScreensInjector, using the component from a lazily created FragmentComponentManager. The
 * same wrapper backs getContext and the fragment's layout inflater.
 */
package com.daldano.presentation.trainings.main_trainings.fast_brain;

import app.core.TrainingScreensInjector;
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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_FastBrainFragment<V extends NewBaseTrainingFragment<V, P>, P extends NewBaseTrainingPresenter> extends NewBaseTrainingFragment<V, P> implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public ContextWrapper componentContext;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  @Override
  public final Object generatedComponent() {
    // The volatile field plus a recheck inside the lock mean only one FragmentComponentManager is
    // ever created per fragment.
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
    // Null is returned when the host context is gone and contextValid is false; contextValid is
    // true only when the get-context fix flag reports itself disabled.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass default factory for view model creation.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A cached wrapper from a previous attach must resolve to this same activity, else
    // IllegalStateException is thrown.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    initComponentContext();
    // injectionDone makes injection one-shot when both onAttach overloads fire; the cast requires
    // the concrete class to be FastBrainFragment.
    if (!injectionDone) {
      injectionDone = true;
      ((TrainingScreensInjector) generatedComponent()).injectFastBrainFragment((FastBrainFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // This must use super.getContext, because calling this class's getContext here would
      // recurse.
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
      ((TrainingScreensInjector) generatedComponent()).injectFastBrainFragment((FastBrainFragment) this);
    }
  }
}
