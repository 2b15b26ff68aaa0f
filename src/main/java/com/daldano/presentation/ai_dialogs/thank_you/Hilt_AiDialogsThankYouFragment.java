/*
 * Routes the fragment's context, layout inflater and default ViewModel factory through a Hilt
 * FragmentComponentManager that is created lazily on first use. Both onAttach overloads take the
 * same steps in the same order: first they build the context wrapper, then, if the injected flag
 * is still false, they set it and have the component inject the AiDialogsThankYouFragment. The
 * subclass supplies the binding inflater, and the wrapper, the manager and the flag last as long
 * as the instance.
 */
package com.daldano.presentation.ai_dialogs.thank_you;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsThankYouDetail_GeneratedInjector;
import app.core.BaseViewModel;
import kotlin.jvm.functions.Function3;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Base for AiDialogsThankYouFragment that wraps the context and injects its touch feedback on
 * first attach.
 */
public abstract class Hilt_AiDialogsThankYouFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected;

  public Hilt_AiDialogsThankYouFragment(Function3 bindingInflater) {
    super(bindingInflater);

    this.disableGetContext = false;
    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Only the first caller builds the manager. The volatile field and the second check under
    // componentLock stop racing threads from creating another one.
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
    // Returns null while detached unless the getContext fix is disabled, in which case the cached
    // wrapper is handed out.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels annotated for Hilt are built from the component, and other ViewModels fall back
    // to the superclass factory, which is passed in here as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // If a wrapper already exists and the fragment is attached with a different activity, this
    // check fails, because the old wrapper would be reused.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    if (!injected) {
      injected = true;
      AiDialogsThankYouDetail_GeneratedInjector injector = (AiDialogsThankYouDetail_GeneratedInjector) generatedComponent();
      injector.injectAiDialogsThankYouFragment((AiDialogsThankYouFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This flag is read once, at the same moment the wrapper is built, so getContext keeps the
      // same behaviour for the life of the instance.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // This repeats the injection step of the Activity overload, so a change to one should be
    // copied to the other.
    if (!injected) {
      injected = true;
      AiDialogsThankYouDetail_GeneratedInjector injector = (AiDialogsThankYouDetail_GeneratedInjector) generatedComponent();
      injector.injectAiDialogsThankYouFragment((AiDialogsThankYouFragment) this);
    }
  }
}
