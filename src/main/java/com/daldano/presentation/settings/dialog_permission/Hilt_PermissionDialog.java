/*
 * Adds Hilt injection to the permission bottom dialog on top of BaseMvpBottomDialogFragment. On
 * attach it wraps the host context and lazily creates a FragmentComponentManager under a
 * double-checked lock. It then injects the PermissionDialog subclass at most once per instance.
 * getContext and onGetLayoutInflater both hand out wrappers bound to this fragment, so lookups
 * through them reach its component. View models go through Hilt's default factory, which sits over
 * the base factory. getContext returns the wrapper only after initComponentManager has run, and
 * each onAttach overload calls it.
 */
package com.daldano.presentation.settings.dialog_permission;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.PermissionDialogInjector;
import app.core.MvpView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.BasePresenter;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Abstract so PermissionDialog can extend it; the injection cast to PermissionDialog throws
 * ClassCastException for any other subclass.
 */
public abstract class Hilt_PermissionDialog<V extends MvpView, P extends BasePresenter<?>> extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  /**
   * Volatile so a thread that sees it non-null on the unlocked check in generatedComponent also
   * sees the fully built manager.
   */
  public volatile FragmentComponentManager componentHolder;

  public boolean wrappedContextChecked = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void initComponentManager() {
    if (componentManager == null) {
      Context base = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(base, this);
      // The flag is read once, when the wrapper is first built; getContext uses it to decide
      // whether a detached fragment still returns this wrapper.
      wrappedContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !wrappedContextChecked) {
      // Reached when the fragment has no host and the flag was false at wrap time, so callers get
      // null instead of a wrapper around a missing base.
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Throws IllegalStateException when a wrapper already exists for another activity, because the
    // cached wrapper would keep pointing at the old host.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    // Dependencies are injected only once per instance.
    if (!injected) {
      injected = true;
      ((PermissionDialogInjector) generatedComponent()).injectPermissionDialog((PermissionDialog) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      ((PermissionDialogInjector) generatedComponent()).injectPermissionDialog((PermissionDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
