package com.daldano.presentation.ai_dialogs.paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsPaywallBindingInflater;
import app.core.AiDialogsPaywallDetail_GeneratedInjector;
import app.core.BaseViewModel;
import app.core.VocabularyComponent;

import app.core.do5;
import app.core.dv6;
import app.core.id6;
import app.core.vu6;
import app.core.wz1;
import app.core.xp5;
import app.core.yt;
import app.core.zo5;

/**
 * Base for AiDialogsPaywallFragment that wraps the context and injects its two dependencies on
 * first attach.
 */
public abstract class Hilt_AiDialogsPaywallFragment<VB extends do5, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements wz1 {
  public zo5 contextWrapper;

  public boolean disableGetContext;

  public volatile yt componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_AiDialogsPaywallFragment() {
    super(AiDialogsPaywallBindingInflater.BINDING_INFLATER);

    this.disableGetContext = false;
    this.injected = false;
  }

  @Override
  public final Object d() {
    // Double-checked creation: the volatile field plus the lock make sure only one yt is built
    // under concurrent calls.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new yt(this);
        }
      }
    }
    return componentManager.d();
  }

  @Override
  public final Context getContext() {
    // Returns null only while detached and before a wrapper has marked getContext as still usable.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final xp5 getDefaultViewModelProviderFactory() {
    return id6.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    zo5 wrapper = contextWrapper;
    // Re-attaching with a different activity would leave the wrapper pointing at the old one, so
    // this fails fast.
    vu6.c(wrapper == null || yt.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectFragment();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment see the fragment-bound wrapper as their context.
    return inflater.cloneInContext(new zo5(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new zo5(super.getContext(), this);
      disableGetContext = dv6.a(super.getContext());
    }
  }

  /**
   * The flag is set before the fields are assigned, so a second attach never injects again, even
   * if this one threw midway.
   */
  public final void injectFragment() {
    if (!injected) {
      injected = true;
      AiDialogsPaywallDetail_GeneratedInjector injector = (AiDialogsPaywallDetail_GeneratedInjector) d();
      AiDialogsPaywallFragment fragment = (AiDialogsPaywallFragment) this;
      VocabularyComponent component = (VocabularyComponent) injector;
      // Fields must be filled before the subclass uses them in onCreate or later.
      fragment.paywallDependency = component.paywallDependency();
      fragment.sharedDependency = component.singletonComponent.sharedDependency();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }
}
