/*
 * Base class for AiDialogsFragment that routes its context, layout inflater and default ViewModel
 * factory through a Hilt FragmentComponentManager. On the first onAttach, initContextWrapper wraps
 * the host context once and records whether the getContext fix is disabled, and then the component
 * is fetched. The injected flag keeps later attaches from repeating that step. The component
 * manager is created lazily and shared by generatedComponent, and getContext returns the cached
 * wrapper rather than the raw host context.
 */
package com.daldano.presentation.ai_dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsBinding;
import app.core.AiDialogsDetail_GeneratedInjector;
import app.core.BaseViewModel;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_AiDialogsFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_AiDialogsFragment() {
    // The binding inflater is fixed to AiDialogsBinding::inflate, so subclasses cannot pick
    // another layout binding.
    super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, AiDialogsBinding>) AiDialogsBinding::inflate);

    this.disableGetContext = false;
    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking. The volatile field makes the unlocked read see a fully built
    // manager, and the second null check under componentLock stops two threads from each creating
    // one.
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
    // With the fix active, a detached fragment reports null. With the fix disabled, the wrapper
    // kept from the earlier attach is returned even after the host context is gone.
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
    // Fails if a retained fragment is attached again to a different activity, because the cached
    // wrapper would still point at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the casts and the null check remain.
      AiDialogsDetail_GeneratedInjector injector = (AiDialogsDetail_GeneratedInjector) generatedComponent();
      AiDialogsFragment fragment = (AiDialogsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    // The wrapper is created once per instance and never reset, so later attaches reuse it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the casts and the null check remain.
      AiDialogsDetail_GeneratedInjector injector = (AiDialogsDetail_GeneratedInjector) generatedComponent();
      AiDialogsFragment fragment = (AiDialogsFragment) this;
      injector.getClass();
    }
  }
}
