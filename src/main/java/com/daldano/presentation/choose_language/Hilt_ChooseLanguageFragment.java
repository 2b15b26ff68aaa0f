/*
 * Base class for ChooseLanguageFragment, an MVP fragment whose binding inflater is fixed to
 * ChooseLanguageBindingInflater.BINDING_INFLATER. It routes its context, layout inflater and
 * default ViewModel factory through a Hilt FragmentComponentManager. On attach it builds the
 * context wrapper once and then calls injectFragment, which has the lazily created component
 * inject the fragment a single time, tracked by the injected flag. getContext and
 * onGetLayoutInflater both hand out wrappers bound to this fragment.
 */
package com.daldano.presentation.choose_language;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.ChooseLanguageBindingInflater;
import app.core.ChooseLanguageDetail_GeneratedInjector;
import app.core.MvpView;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_ChooseLanguageFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_ChooseLanguageFragment() {
    super(ChooseLanguageBindingInflater.BINDING_INFLATER);

    this.disableGetContext = false;
    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Lazy creation with double-checked locking. componentLock is final, so every thread
    // synchronizes on the same object.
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
  public final Context getContext() {
    // Returns null only when the raw context is absent and the fix is active. Otherwise the
    // wrapper is built if needed and returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Guards against a retained fragment moving to a new activity while it still holds a wrapper
    // for the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Worked out from the raw host context when the wrapper is first built, and not refreshed
      // afterwards.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectFragment() {
    if (!injected) {
      // The flag is set before the inject call, so a second onAttach through either overload skips
      // injection.
      injected = true;
      ChooseLanguageDetail_GeneratedInjector injector = (ChooseLanguageDetail_GeneratedInjector) generatedComponent();
      ChooseLanguageFragment fragment = (ChooseLanguageFragment) this;
      injector.injectChooseLanguageFragment(fragment);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }
}
