package com.daldano.presentation.trainings.words_in_sentences.training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import core.BasePresenter;
import core.FragmentComponentManager;
import core.FragmentContextWrapper;
import core.FragmentGetContextFix;
import core.GeneratedComponentManager;
import core.HiltViewModelFactory;
import app.core.MvpView;
import core.Preconditions;
import core.ViewBinding;
import core.ViewModelFactory;
import app.core.VocabularyComponent;
import core.WordsInSentencesTrainingComponent;
import core.WordsInSentencesTrainingInflater;

/**
 * Base for the training screen; the layout inflater is fixed here, so subclasses cannot choose
 * their own binding.
 */
public abstract class Hilt_WordsInSentencesTrainingFragment<VB extends ViewBinding, V extends MvpView, P extends BasePresenter> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
  public FragmentContextWrapper viewComponentManager;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WordsInSentencesTrainingFragment() {
    super(WordsInSentencesTrainingInflater.INSTANCE);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper context tied to this fragment rather than the bare host
    // context.
    return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper viewComponentManager = this.viewComponentManager;
    // Reattaching to a different activity would leave the cached wrapper stale, so this throws
    // before anything is reused.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    // Injection happens at most once per instance, whichever onAttach overload runs first; the
    // flag is set before the component is resolved.
    if (!injected) {
      injected = true;
      WordsInSentencesTrainingComponent injector = (WordsInSentencesTrainingComponent) generatedComponent();
      ((WordsInSentencesTrainingFragment) this).presenter = ((VocabularyComponent) injector).wordsInSentencesTrainingPresenter;
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      WordsInSentencesTrainingComponent injector = (WordsInSentencesTrainingComponent) generatedComponent();
      ((WordsInSentencesTrainingFragment) this).presenter = ((VocabularyComponent) injector).wordsInSentencesTrainingPresenter;
    }
  }

  public final void ensureComponentManager() {
    if (viewComponentManager == null) {
      // Created on first need and never replaced, so the context seen by the first attach stays in
      // use.
      viewComponentManager = new FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Null means not attached, unless the fix is disabled, in which case the cached wrapper is
    // still handed out.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check keeps later calls cheap; the locked check stops two threads both creating
    // a manager.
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
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
