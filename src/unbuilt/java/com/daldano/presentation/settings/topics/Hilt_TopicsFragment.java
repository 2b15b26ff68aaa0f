package com.daldano.presentation.settings.topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.RootHolder;
import core.ContextFixSettings;
import app.core.VocabularyComponent;
import app.core.MvpView;
import core.ViewModelFactories;
import core.BasePresenter;
import app.core.DefaultTopicParams;
import core.TopicsFragmentInjector;
import core.StateChecks;
import core.ComponentOwner;
import core.ViewModelFactory;
import core.FragmentComponentHolder;
import core.InjectionContextWrapper;

/**
 * Base for TopicsFragment; one shared injection method fills a scoped dependency and a
 * singleton-scoped one after the context is wrapped.
 */
public abstract class Hilt_TopicsFragment<VB extends RootHolder, V extends MvpView, P extends BasePresenter> extends BaseMvpFragment<VB, V, P> implements ComponentOwner {
  public InjectionContextWrapper componentManager;

  public volatile FragmentComponentHolder componentHolder;

  public boolean wrappedContextChecked = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_TopicsFragment() {
    super(DefaultTopicParams.INSTANCE);
  }

  /**
   * The first host context becomes permanent; this method does nothing once the wrapper exists.
   */
  public final void initComponentManager() {
    if (componentManager == null) {
      Context base = super.getContext();
      componentManager = new InjectionContextWrapper(base, this);
      wrappedContextChecked = ContextFixSettings.isFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked creation: volatile publication makes the unlocked read safe, and the locked
    // recheck prevents two holders.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new FragmentComponentHolder(this);
        }
      }
    }
    return componentHolder.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Without a host context and with the flag off, this returns null.
    if (super.getContext() == null && !wrappedContextChecked) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelFactory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    InjectionContextWrapper componentManager = this.componentManager;
    // A second attach must target the same activity; a different one fails the state check.
    StateChecks.checkState(componentManager == null || FragmentComponentHolder.findBaseActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // Guarded so both attach overloads inject at most once; the flag is set before any lookup can
    // fail.
    if (!injected) {
      injected = true;
      TopicsFragmentInjector injectedFragment = (TopicsFragmentInjector) generatedComponent();
      ((TopicsFragment) this).dependency = ((VocabularyComponent) injectedFragment).providerTwentySix;
      ((TopicsFragment) this).sharedDependency = ((VocabularyComponent) injectedFragment).singletonComponent.sharedDependency();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context that resolves to this fragment's component.
    return result.cloneInContext(new InjectionContextWrapper(result, this));
  }
}
