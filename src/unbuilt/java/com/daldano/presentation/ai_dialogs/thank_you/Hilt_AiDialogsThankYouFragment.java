package com.daldano.presentation.ai_dialogs.thank_you;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsThankYouBindingInflater;
import app.core.AiDialogsThankYouDetail_GeneratedInjector;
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
 * Base for AiDialogsThankYouFragment that wraps the context and injects sharedDependency on first
 * attach.
 */
public abstract class Hilt_AiDialogsThankYouFragment<VB extends do5, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements wz1 {
  public zo5 contextWrapper;

  public boolean disableGetContext;

  public volatile yt componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_AiDialogsThankYouFragment() {
    super(AiDialogsThankYouBindingInflater.BINDING_INFLATER);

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
    // Both onAttach overloads inject the same field; the flag keeps it to once per instance.
    if (!injected) {
      injected = true;
      AiDialogsThankYouDetail_GeneratedInjector injector = (AiDialogsThankYouDetail_GeneratedInjector) d();
      ((AiDialogsThankYouFragment) this).sharedDependency = ((VocabularyComponent) injector).singletonComponent.sharedDependency();
    }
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

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Repeats the injection of the other overload so it works whichever overload the system calls.
    if (!injected) {
      injected = true;
      AiDialogsThankYouDetail_GeneratedInjector injector = (AiDialogsThankYouDetail_GeneratedInjector) d();
      ((AiDialogsThankYouFragment) this).sharedDependency = ((VocabularyComponent) injector).singletonComponent.sharedDependency();
    }
  }
}
