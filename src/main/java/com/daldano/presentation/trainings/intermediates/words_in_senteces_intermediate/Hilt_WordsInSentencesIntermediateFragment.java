/*
 * Hooks WordsInSentencesIntermediateFragment into Hilt above BaseMvpFragment, taking the binding
 * inflater from the subclass. On attach it creates one context wrapper tied to this fragment and
 * runs the SentenceTrainingsInjector injection a single time, using a component from a lazily
 * built FragmentComponentManager. The wrapper is reused by getContext and the layout inflater, and
 * view models go through Hilt's fragment factory.
 */
package com.daldano.presentation.trainings.intermediates.words_in_senteces_intermediate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.SentenceTrainingsInjector;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import app.core.BindingRoot;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WordsInSentencesIntermediateFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public Hilt_WordsInSentencesIntermediateFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking over componentLock and the volatile field ensures a single
    // FragmentComponentManager even if threads race on the first call.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(Hilt_WordsInSentencesIntermediateFragment.this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Hands out the component-aware context wrapper instead of the raw host context.
  @Override
  public final Context getContext() {
    // Returns null while no host context exists, except when contextValid is true, in which case
    // the already-built wrapper keeps being returned.
    if (super.getContext() == null && !contextValid) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory so Hilt can build view models for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must point at the same activity; otherwise checkState
    // throws.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag stops the second onAttach overload from injecting again when both run for the same
    // attach.
    if (!injectionDone) {
      injectionDone = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesIntermediateFragment((WordsInSentencesIntermediateFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext, since this class's getContext calls initComponentContext and would
      // loop before the wrapper exists.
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
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesIntermediateFragment((WordsInSentencesIntermediateFragment) this);
    }
  }
}
