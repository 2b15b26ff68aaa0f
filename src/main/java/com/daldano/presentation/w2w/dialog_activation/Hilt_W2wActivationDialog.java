/*
 * Gives the w2w activation bottom dialog a Hilt fragment component and injects the concrete dialog
 * on first attach. Both attach overloads make sure the single context wrapper exists, then call
 * injectDialog, which obtains the lazily built component from generatedComponent and casts it to
 * the activation component. getContext, the layout inflater and the view model factory all work
 * from that wrapper and component.
 */
package com.daldano.presentation.w2w.dialog_activation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmBottomDialogFragment;

import app.core.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import app.core.W2wActivationComponent;
import kotlin.jvm.functions.Function3;

/**
 * Base for the activation dialog; it injects the input feedback manager and the text decorator,
 * with no presenter.
 */
public abstract class Hilt_W2wActivationDialog<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmBottomDialogFragment<VB, VM> implements GeneratedComponentManager {
  public ContextWrapper viewComponentManager;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The binding inflater goes straight to BaseMvvmBottomDialogFragment.
   */
  public Hilt_W2wActivationDialog(Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone see a context wrapped for this dialog, so they can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // Throws IllegalStateException when an earlier wrapper belongs to a different activity, which
    // happens if the dialog outlives its first activity.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    injectDialog();
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    injectDialog();
  }

  public final void ensureComponentManager() {
    if (viewComponentManager == null) {
      viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Shared by both attach overloads; when androidx forwards onAttach(Context) to
   * onAttach(Activity), the second call finds the flag already set and does nothing.
   */
  public final void injectDialog() {
    if (!injected) {
      // Set before the injector runs, so an injection that throws is not repeated on a later
      // attach.
      injected = true;
      W2wActivationComponent injector = (W2wActivationComponent) generatedComponent();
      // Works only when the runtime class is W2wActivationDialog; any other subclass throws
      // ClassCastException here.
      W2wActivationDialog dialog = (W2wActivationDialog) this;
      injector.injectW2wActivationDialog(dialog);
    }
  }

  @Override
  public final Context getContext() {
    // Null while no host context exists and the fix is enabled; if the fix was read as disabled,
    // the cached wrapper is still returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the component manager once, and later
    // calls skip the lock.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The platform default factory stays as the fallback inside the wrapping factory for view
    // models without injection.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
