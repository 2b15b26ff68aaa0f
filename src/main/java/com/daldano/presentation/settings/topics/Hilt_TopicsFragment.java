/*
 * Adds Hilt injection to the topics screen on top of BaseMvpFragment, passing
 * DefaultTopicParams.INSTANCE to the base constructor. Each onAttach overload builds the context
 * wrapper once and then calls injectFragment. injectFragment injects the TopicsFragment subclass
 * through a lazily created FragmentComponentManager. getContext and the cloned layout inflater
 * both use wrappers bound to this fragment. View models come from Hilt's factory around the base
 * factory.
 */
package com.daldano.presentation.settings.topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import app.core.DefaultTopicParams;
import app.core.TopicsFragmentInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_TopicsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public volatile FragmentComponentManager componentHolder;

  public boolean wrappedContextChecked = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TopicsFragment() {
    // This constructor takes no argument, so every subclass ends up with the same base-class
    // parameter.
    super(DefaultTopicParams.INSTANCE);
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // It must call super.getContext, because this class's getContext calls initComponentManager
      // and would recurse.
      Context base = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(base, this);
      wrappedContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentHolder == null) {
      // The null check is repeated inside the lock so that two threads passing the first check
      // still create only one manager.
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
    // With no host and the flag false, this returns null instead of a wrapper around a null base.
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
    // A first attach passes because no wrapper exists yet; attaching again to a different activity
    // throws IllegalStateException.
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
      // The flag is set before injection runs, so an injection that throws is not attempted again
      // on a later attach.
      injected = true;
      ((TopicsFragmentInjector) generatedComponent()).injectTopicsFragment((TopicsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone wraps the base inflater's context with this fragment, so inflated views can find
    // its component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
