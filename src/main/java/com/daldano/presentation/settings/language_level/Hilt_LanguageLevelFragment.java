/*
 * Adds Hilt injection to the language-level screen on top of BaseMvpFragment, passing
 * DefaultTopicParams.INSTANCE to the base constructor. Each onAttach overload first builds the
 * context wrapper and then calls injectFragment. That method gets the lazily created fragment
 * component from generatedComponent and injects the LanguageLevelFragment subclass once.
 * getContext and the cloned layout inflater both carry a wrapper bound to this fragment. View
 * models are created through Hilt's factory, which wraps the base factory.
 */
package com.daldano.presentation.settings.language_level;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.LanguageLevelFragmentInjector;
import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.core.DefaultTopicParams;
import android.content.ContextWrapper;

public abstract class Hilt_LanguageLevelFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public volatile FragmentComponentManager componentHolder;

  public boolean wrappedContextChecked = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_LanguageLevelFragment() {
    super(DefaultTopicParams.INSTANCE);
  }

  public final void initComponentManager() {
    // The body runs once; every later call, including each one from getContext, returns early and
    // keeps the first wrapper.
    if (componentManager == null) {
      Context base = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(base, this);
      wrappedContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          // The manager is created on first use rather than at construction, so no component
          // exists until attach or another caller asks for one.
          componentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !wrappedContextChecked) {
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
    // Rejects a second attach to a different activity with IllegalStateException, since the cached
    // wrapper still points at the first one; a first attach passes because the wrapper is still
    // null.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    injectFragment();
  }

  // Dependencies are injected only once per instance.
  public final void injectFragment() {
    if (!injected) {
      // The flag is set before the injector runs, so an injection that throws is not retried on a
      // later attach.
      injected = true;
      ((LanguageLevelFragmentInjector) generatedComponent()).injectLanguageLevelFragment((LanguageLevelFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a context wrapper bound to this fragment, which lets
    // them reach its component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
