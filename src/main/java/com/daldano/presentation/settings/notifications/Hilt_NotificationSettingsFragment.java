/*
 * Adds Hilt injection to the notification settings screen on top of BaseMvpFragment, passing
 * SettingsNotificationsInflater.INSTANCE to the base constructor. On the first attach,
 * initComponentManager wraps the host context. The injected flag then lets exactly one injection
 * of the NotificationSettingsFragment subclass go through generatedComponent. The component
 * manager is built lazily under a private lock. getContext and onGetLayoutInflater both expose
 * wrappers tied to this fragment, and view models come from Hilt's factory layered over the base
 * one.
 */
package com.daldano.presentation.settings.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.SettingsNotificationsInflater;
import app.core.NotificationSettingsFragmentInjector;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_NotificationSettingsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  /**
   * Volatile is needed for the double-checked locking in generatedComponent; without it, another
   * thread could see a non-null but not yet fully constructed manager.
   */
  public volatile FragmentComponentManager componentHolder;

  public boolean wrappedContextChecked = false;

  /**
   * A dedicated lock object, so generatedComponent never synchronizes on the fragment itself.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_NotificationSettingsFragment() {
    super(SettingsNotificationsInflater.INSTANCE);
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      Context base = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(base, this);
      // A true result keeps getContext returning this wrapper after the fragment is detached; a
      // false result makes it return null then.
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
    // Checks the host context before touching the wrapper, so a detached fragment with the flag
    // false reports no context at all.
    if (super.getContext() == null && !wrappedContextChecked) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates Hilt view models and falls back to the base class's factory for the
    // rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Guards against reuse across activities: an existing wrapper whose activity differs from the
    // new one throws IllegalStateException.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    // Dependencies are injected only once per instance.
    if (!injected) {
      injected = true;
      ((NotificationSettingsFragmentInjector) generatedComponent()).injectNotificationSettingsFragment((NotificationSettingsFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    // Both overloads share this flag, so the subclass's injected members are filled only by the
    // first one to run.
    if (!injected) {
      injected = true;
      ((NotificationSettingsFragmentInjector) generatedComponent()).injectNotificationSettingsFragment((NotificationSettingsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
