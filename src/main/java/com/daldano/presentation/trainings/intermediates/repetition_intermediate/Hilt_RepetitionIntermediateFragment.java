/*
 * Attaches RepetitionIntermediateFragment to Hilt on top of BaseMvpFragment. During attach it
 * caches a context wrapper bound to this fragment, then injects the subclass once through the
 * component, which a FragmentComponentManager creates lazily. That wrapper then serves getContext
 * and layout inflation, and view models are built through Hilt's fragment factory.
 */
package com.daldano.presentation.trainings.intermediates.repetition_intermediate;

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
import app.core.RepetitionIntermediateFragment_GeneratedInjector;
import app.core.ViewRepetitionIntermediateInflater;
import app.core.BindingRoot;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RepetitionIntermediateFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P>
    implements GeneratedComponentManager<Object> {

  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  /**
   * Supplies the fixed ViewRepetitionIntermediateInflater.INFLATOR, so subclasses pass no binding
   * inflater.
   */
  public Hilt_RepetitionIntermediateFragment() {
    super(ViewRepetitionIntermediateInflater.INFLATOR);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile read skips the lock once a manager exists, and the
    // recheck under componentLock keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(Hilt_RepetitionIntermediateFragment.this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Hands out the component-aware context wrapper instead of the raw host context.
  @Override
  public final Context getContext() {
    // With no host context, before attach or after detach, null is returned unless contextValid
    // says the cached wrapper may still be handed out.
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
    // componentContext is never cleared, so a later attach must reach the same activity or
    // checkState throws IllegalStateException.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // Both onAttach overloads can run for one attach; the flag limits injection to one pass, and
    // the cast needs this object to be a RepetitionIntermediateFragment.
    if (!injectionDone) {
      injectionDone = true;
      ((RepetitionIntermediateFragment_GeneratedInjector) generatedComponent()).injectRepetitionIntermediateFragment((RepetitionIntermediateFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // super.getContext is used because getContext here calls back into this method and would
      // recurse while componentContext is still null.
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
      ((RepetitionIntermediateFragment_GeneratedInjector) generatedComponent()).injectRepetitionIntermediateFragment((RepetitionIntermediateFragment) this);
    }
  }
}
