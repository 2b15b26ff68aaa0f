/*
 * Gives the feedback screen Hilt injection on top of BaseMvpFragment and fixes its binding
 * inflater to FeedbackBindingInflater.INFLATER. Both onAttach overloads wrap the host context once
 * and then inject the FeedBackFragment subclass through a lazily built FragmentComponentManager.
 * The injected flag guards this, so only the first attach injects. getContext returns the wrapped
 * context, and onGetLayoutInflater clones its inflater into it, so views and callers see this
 * fragment's component. The default view-model factory is Hilt's, which delegates to the base
 * factory.
 */
package com.daldano.presentation.settings.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.FeedbackBindingInflater;
import app.core.FeedBackFragmentInjector;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_FeedBackFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public volatile FragmentComponentManager componentHolder;

  public boolean wrappedContextChecked = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_FeedBackFragment() {
    // Every subclass gets the same inflater, since no constructor here takes another one.
    super(FeedbackBindingInflater.INFLATER);
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      Context base = super.getContext();
      componentManager = FragmentComponentManager.createContextWrapper(base, this);
      wrappedContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    if (componentHolder == null) {
      // The lock is taken only while the holder is still null; once it is set, callers skip the
      // lock and read the volatile field directly.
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
      // Returns null when the fragment has no host and the flag was false at wrap time; if the
      // flag was true, the old wrapper is still returned after detach.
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
    // Passes on a first attach because no wrapper exists yet; a later attach to a different
    // activity throws IllegalStateException.
    Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentManager();
    // Dependencies are injected only once per instance.
    if (!injected) {
      injected = true;
      ((FeedBackFragmentInjector) generatedComponent()).injectFeedBackFragment((FeedBackFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    // When both overloads run for the same attach, this shared flag makes whichever runs second
    // skip injection.
    if (!injected) {
      injected = true;
      ((FeedBackFragmentInjector) generatedComponent()).injectFeedBackFragment((FeedBackFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
