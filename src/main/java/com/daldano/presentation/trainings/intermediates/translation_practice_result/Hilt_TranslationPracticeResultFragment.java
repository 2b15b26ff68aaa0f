/*
 * Connects TranslationPracticeResultFragment to Hilt over BaseMvpFragment, with the subclass
 * choosing its binding inflater. Attach builds and caches a fragment-bound context wrapper, then
 * injects the subclass once through the TranslationPracticeInjector view of a lazily made
 * component. Later getContext calls and layout inflation reuse that wrapper, and view models come
 * from Hilt's fragment factory.
 */
package com.daldano.presentation.trainings.intermediates.translation_practice_result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import app.core.TranslationPracticeInjector;
import app.core.BindingRoot;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TranslationPracticeResultFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  /**
   * The Function3 binding inflater is handed straight to BaseMvpFragment.
   */
  public Hilt_TranslationPracticeResultFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // The null check outside the lock avoids locking after first use; the second check inside
    // stops a racing thread from replacing the manager.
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
    // contextValid stays false unless the get-context fix flag reports itself disabled; only then
    // does getContext keep returning the cached wrapper once the host context is null.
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
    ContextWrapper wrappedContext = componentContext;
    // Because componentContext is set once and kept, reattaching to a different activity fails
    // this check with IllegalStateException.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Guards against injecting twice when both onAttach overloads run; the component must
    // implement TranslationPracticeInjector or the cast throws ClassCastException.
    if (!injectionDone) {
      injectionDone = true;
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeResultFragment((TranslationPracticeResultFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a fragment-bound wrapper so inflated views can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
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
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeResultFragment((TranslationPracticeResultFragment) this);
    }
  }
}
