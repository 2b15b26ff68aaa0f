package com.daldano.presentation.trainings.intermediates.repetition_intermediate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.Checks;
import app.core.ComponentContextWrapper;
import app.core.ComponentHolder;
import app.core.FragmentComponentImpl;
import app.core.FragmentComponentProvider;
import app.core.GetContextFix;
import app.core.MvpView;
import app.core.RepetitionIntermediateFragment_GeneratedInjector;
import app.core.RepetitionIntermediateInflater;
import app.core.RootHolder;
import app.core.ViewModelFactories;
import app.core.ViewModelFactory;

/**
 * Base class for the fragment, wiring it into a fragment-scoped component. Injection happens once,
 * on the first onAttach, and the presenter field is filled from that component.
 */
public abstract class Hilt_RepetitionIntermediateFragment<VB extends RootHolder, V extends MvpView, P extends BasePresenter> extends BaseMvpFragment<VB, V, P>
    implements ComponentHolder {

  public ComponentContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in component() publishes a fully built provider to
   * other threads.
   */
  public volatile FragmentComponentProvider componentManager;

  public boolean contextValid = false;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  public Hilt_RepetitionIntermediateFragment() {
    super(RepetitionIntermediateInflater.INSTANCE);
  }

  /**
   * Double-checked locking: at most one provider is ever created per fragment, even if several
   * threads ask at once; later calls skip the lock.
   */
  @Override
  public final Object component() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentProvider(Hilt_RepetitionIntermediateFragment.this);
        }
      }
    }
    return componentManager.getComponent();
  }

  // Hands out the component-aware context wrapper instead of the raw host context.
  @Override
  public final Context getContext() {
    // Returns null only while the host context is missing and the fix flag was not set; otherwise
    // the wrapper is built on demand and returned.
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
    // A retained fragment that re-attaches to a new activity would keep a wrapper bound to the old
    // one; this check fails fast on that case. A null wrapper means a first attach and always
    // passes.
    ComponentContextWrapper wrappedContext = componentContext;
    Checks.checkState(
        wrappedContext == null || FragmentComponentProvider.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    // The flag is set before injecting so a second onAttach overload, or a re-attach, never
    // injects twice.
    if (!injectionDone) {
      injectionDone = true;
      RepetitionIntermediateFragment_GeneratedInjector injector = (RepetitionIntermediateFragment_GeneratedInjector) component();
      ((RepetitionIntermediateFragment) this).presenter = ((FragmentComponentImpl) injector).repetitionIntermediatePresenter;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloning keeps the base inflater's settings while views inflated from it see the
    // component-aware context.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  /**
   * Built once; later calls keep the first wrapper even if the host context changes. The fix flag
   * is read at the same moment so getContext can still return the wrapper after detach.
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
    // Context must be wrapped before injection so the component is built against the attached
    // host.
    initComponentContext();
    if (!injectionDone) {
      injectionDone = true;
      RepetitionIntermediateFragment_GeneratedInjector injector = (RepetitionIntermediateFragment_GeneratedInjector) component();
      ((RepetitionIntermediateFragment) this).presenter = ((FragmentComponentImpl) injector).repetitionIntermediatePresenter;
    }
  }
}
