/*
 * Attaches a bottom dialog fragment to its injection component and injects
 * WordsInSentencesAnswerDialogFragment through SentenceTrainingsInjector on first attach. Each
 * attach path wraps the host context with this fragment, creates the component manager lazily
 * behind a lock, and injects under a flag both attach overloads share. getContext and the layout
 * inflater expose that wrapper, and the default ViewModel factory is wrapped so view models can
 * come from the component. Unlike the fragment variants it extends BaseMvpBottomDialogFragment and
 * has no binding type parameter.
 */
package com.daldano.presentation.trainings.words_in_sentences.answer_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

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

/**
 * Base for WordsInSentencesAnswerDialogFragment, a bottom dialog; injects a presenter provider and
 * a text decorator once.
 */
public abstract class Hilt_WordsInSentencesAnswerDialogFragment<V extends MvpView, P extends BasePresenter<?>> extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager<Object> {
  /**
   * Null before the first attach or attached getContext; afterwards this same wrapper is returned
   * each time.
   */
  public ContextWrapper componentContext;

  /**
   * Taken from the host context when the wrapper is first made; when true getContext returns the
   * wrapper even without a framework context.
   */
  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  /**
   * Final so every thread synchronizes on the same monitor in generatedComponent.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * No-argument constructor; the base dialog takes no inflater here.
   */
  public Hilt_WordsInSentencesAnswerDialogFragment() {
  }

  @Override
  public final Object generatedComponent() {
    // The re-check inside synchronized is needed because two threads can both pass the outer null
    // test.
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
    // A detached dialog has no framework context, so this returns null unless the flag was set
    // when the wrapper was built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so view models requested here can be built from the
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once with the wrapper; a later context does not update it.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes when no wrapper exists yet or when it wraps the same activity; otherwise it throws
    // IllegalStateException.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      // Raised before the injection call so the other attach overload does not inject a second
      // time.
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesAnswerDialogFragment((WordsInSentencesAnswerDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's wrapper context lets views inflated for the dialog see its component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Runs the same once-only injection as the Activity overload, without the host check.
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((SentenceTrainingsInjector) generatedComponent()).injectWordsInSentencesAnswerDialogFragment((WordsInSentencesAnswerDialogFragment) this);
    }
  }
}
