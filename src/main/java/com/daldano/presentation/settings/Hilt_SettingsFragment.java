/*
 * Wires SettingsFragment into Hilt on top of BaseMvpFragment. Both onAttach overloads first make
 * sure the context wrapper exists, then call inject. inject creates the fragment component on
 * demand and hands the concrete fragment to SettingsEntryPoint at most once per instance.
 * getContext serves the same wrapper, and the layout inflater and default view-model factory are
 * wrapped so they go through this fragment's component.
 */
package com.daldano.presentation.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.BindingRoot;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import app.core.SettingsEntryPoint;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>>
    extends BaseMvpFragment<VB, V, P>
    implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager generatedComponentManager;

  public boolean injected = false;

  /**
   * Forwards the binding inflater unchanged to BaseMvpFragment; this layer keeps no reference of
   * its own.
   */
  public Hilt_SettingsFragment(Function3 bindingInflater) {
    super(bindingInflater);
  }

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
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
    // The cached wrapper is returned in two cases: while the fragment is attached, and after
    // detach when FragmentGetContextFix reported the fix disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Builds the wrapper once from the current base context and reads the fix flag at the same
   * moment; later calls leave both fields unchanged.
   */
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
    inject();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Checked before initComponentManager because a fragment reattached to a different activity
    // would otherwise keep a wrapper built for the old one.
    ContextWrapper wrappedContext = componentManager;
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();
    inject();
  }

  public final void inject() {
    // The flag is set before the component call, so when the Activity overload runs inside
    // super.onAttach(context), the outer call finds it set and skips.
    if (!injected) {
      injected = true;
      // The cast requires the concrete class to be SettingsFragment.
      ((SettingsEntryPoint) generatedComponent()).injectSettingsFragment((SettingsFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
