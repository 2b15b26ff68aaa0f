/*
 * Gives the words-in-sentences report bottom dialog a Hilt fragment component and injects the
 * concrete dialog subclass on its first attach. An attach builds one context wrapper through
 * ensureComponentManager, then generatedComponent lazily creates the component manager and the
 * component is cast to the sentence trainings injector. getContext, the layout inflater and the
 * view model factory all go through that same wrapper and component.
 */
package com.daldano.presentation.trainings.words_in_sentences.report_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.BasePresenter;
import app.core.SentenceTrainingsInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_WordsInSentencesReportDialogFragment<V extends MvpView, P extends BasePresenter<?>> extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager {
  public ContextWrapper viewComponentManager;

  /**
   * Volatile so the unlocked null test in generatedComponent sees a manager fully built by another
   * thread without taking componentLock.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // Before any attach no wrapper exists, so with the fix enabled this returns null like any
    // detached fragment; if an earlier attach read the flag as disabled, a detached dialog keeps
    // returning its old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  public final void ensureComponentManager() {
    if (viewComponentManager == null) {
      viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // Throws IllegalStateException when a wrapper from an earlier attach belongs to a different
    // activity, so a retained dialog is not reused with a stale component.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      // Set before injecting, so the second pass through onAttach(Context), which androidx
      // forwards here, skips injection, and an injection that throws is not retried.
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesReportDialogFragment((WordsInSentencesReportDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesReportDialogFragment((WordsInSentencesReportDialogFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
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
