/*
 * Prepares the word details pager dialog for Hilt on top of BaseMvpDialogFragment. Attaching
 * builds a context wrapper tied to this dialog, then fetches the lazily created fragment component
 * and injects the concrete WordDetailsPagerDialogFragment through WordDetailsEntryPoint. The
 * injected flag keeps injection to one call per instance. getContext and onGetLayoutInflater hand
 * out wrapped contexts that carry this dialog.
 */
package com.daldano.presentation.progress.word_list.word_pager_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpDialogFragment;

import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.WordDetailsEntryPoint;

public abstract class Hilt_WordDetailsPagerDialogFragment<V extends MvpView, P extends BasePresenter<?>>
    extends BaseMvpDialogFragment<V, P>
    implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager generatedComponentManager;

  /**
   * Set before injecting and never cleared, so each instance is injected at most once across both
   * onAttach overloads and any later reattach.
   */
  public boolean injected = false;

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the common path reads the volatile field without locking, and only a
    // caller that still sees null inside componentManagerLock creates the manager.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With the fix disabled, a detached dialog keeps returning the wrapper built earlier rather
    // than null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater uses a context that wraps the original inflater's context together with
    // this dialog, so views it inflates get a context carrying this dialog.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      ((WordDetailsEntryPoint) generatedComponent()).injectWordDetailsPagerDialogFragment((WordDetailsPagerDialogFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentManager;
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      ((WordDetailsEntryPoint) generatedComponent()).injectWordDetailsPagerDialogFragment((WordDetailsPagerDialogFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory in Hilt's fragment factory, which keeps the superclass factory
    // as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
