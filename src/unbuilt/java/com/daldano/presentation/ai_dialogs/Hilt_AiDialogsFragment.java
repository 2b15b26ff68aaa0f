package com.daldano.presentation.ai_dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsBindingInflater;
import app.core.AiDialogsDetail_GeneratedInjector;
import app.core.BaseViewModel;

import app.core.do5;
import app.core.dv6;
import app.core.id6;
import app.core.vu6;
import app.core.wz1;
import app.core.xp5;
import app.core.yt;
import app.core.zo5;

/**
 * Base for AiDialogsFragment that sets up the context wrapper and the component on attach.
 */
public abstract class Hilt_AiDialogsFragment<VB extends do5, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements wz1 {
  public zo5 contextWrapper;

  public boolean disableGetContext;

  public volatile yt componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_AiDialogsFragment() {
    super(AiDialogsBindingInflater.BINDING_INFLATER);

    this.disableGetContext = false;
    this.injected = false;
  }

  @Override
  public final Object d() {
    // Double-checked creation: the volatile field plus the lock make sure only one yt is built
    // even if d is called from several threads.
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
    // A retained fragment re-attached to a new activity would keep a wrapper around the old one;
    // this check fails instead of leaking it.
    vu6.c(wrapper == null || yt.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    // The flag keeps injection to once even though both onAttach overloads can run for one attach.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the casts and the null check remain.
      AiDialogsDetail_GeneratedInjector injector = (AiDialogsDetail_GeneratedInjector) d();
      AiDialogsFragment fragment = (AiDialogsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment rather than the plain activity
    // context.
    return inflater.cloneInContext(new zo5(inflater, this));
  }

  /**
   * Built once; later attaches reuse it, which is why the onAttach check needs the same activity.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new zo5(super.getContext(), this);
      disableGetContext = dv6.a(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the casts and the null check remain.
      AiDialogsDetail_GeneratedInjector injector = (AiDialogsDetail_GeneratedInjector) d();
      AiDialogsFragment fragment = (AiDialogsFragment) this;
      injector.getClass();
    }
  }
}
