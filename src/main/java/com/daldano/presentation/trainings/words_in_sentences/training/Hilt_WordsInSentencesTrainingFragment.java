/*
 * Gives the words-in-sentences training fragment a Hilt fragment component and injects the
 * concrete training fragment the first time it attaches. Both attach overloads create a single
 * context wrapper, then obtain the component lazily through generatedComponent and call the
 * sentence trainings injector once. That wrapper also backs getContext and the cloned layout
 * inflater, and the default view model factory is wrapped through the same fragment.
 */
package com.daldano.presentation.trainings.words_in_sentences.training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.SentenceTrainingsInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WordsInSentencesTrainingFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
  public ContextWrapper viewComponentManager;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The binding inflater passes unchanged to BaseMvpFragment; this class only adds component setup
   * around it.
   */
  public Hilt_WordsInSentencesTrainingFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around the inflater, so views inflated for this fragment can
    // reach its component instead of only the host activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // Fails with IllegalStateException if a wrapper made on an earlier attach points to another
    // activity.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesTrainingFragment((WordsInSentencesTrainingFragment) this);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Because super.onAttach(context) can already run onAttach(Activity), which injects first,
    // this flag prevents a second call to the injector.
    if (!injected) {
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesTrainingFragment((WordsInSentencesTrainingFragment) this);
    }
  }

  public final void ensureComponentManager() {
    if (viewComponentManager == null) {
      viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context only when the wrapper is first made, so getContext keeps using
      // the value from that first attach.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: only the first caller builds the manager under componentLock; later
    // callers skip the lock once the volatile field is set.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
