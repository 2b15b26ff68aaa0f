/*
 * Gives the tutorial fragment a Hilt fragment component and injects the concrete tutorial fragment
 * during its first attach. The attach overloads cache one context wrapper through
 * ensureComponentManager, then take the lazily built component from generatedComponent, cast it to
 * the tutorial component and inject. The same wrapper is what getContext hands out, and the
 * inflater and the view model factory are adapted to this fragment as well.
 */
package com.daldano.presentation.tutorial.tutorial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.TutorialComponent;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_TutorialFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
  public ContextWrapper viewComponentManager;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The binding inflater is only forwarded to BaseMvpFragment.
   */
  public Hilt_TutorialFragment(Function3 bindingInflater) {
    super(bindingInflater);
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
    // A retained fragment reattached to a new activity would still hold the old activity's
    // wrapper, so this throws IllegalStateException instead.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // Casting the component to TutorialComponent and this to TutorialFragment means only that
      // subclass can extend this class without a ClassCastException.
      TutorialComponent injector = (TutorialComponent) generatedComponent();
      injector.injectTutorialFragment((TutorialFragment) this);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      TutorialComponent injector = (TutorialComponent) generatedComponent();
      injector.injectTutorialFragment((TutorialFragment) this);
    }
  }

  public final void ensureComponentManager() {
    // The wrapper is made once and never replaced here, so every later getContext returns the same
    // object.
    if (viewComponentManager == null) {
      viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while detached unless the fix was disabled on an earlier attach, in which case
    // the old wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Two threads can both see null; the lock and the second null test let only one of them create
    // the manager.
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
    // View models built by default go through a factory that also serves injected view models,
    // falling back to the base default for the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
