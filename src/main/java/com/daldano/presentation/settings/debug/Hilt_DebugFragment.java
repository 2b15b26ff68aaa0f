/*
 * Hooks DebugFragment into Hilt under BaseMvpFragment. It owns a lazily created
 * FragmentComponentManager and a context wrapper built on the first attach. Attaching injects the
 * concrete DebugFragment through DebugEntryPoint once, and getContext, the layout inflater and the
 * view-model factory are routed through this fragment's wrapper and component.
 */
package com.daldano.presentation.settings.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.BindingRoot;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.DebugEntryPoint;
import app.core.DefaultTopicParams;
import app.core.MvpView;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DebugFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>>
    extends BaseMvpFragment<VB, V, P>
    implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager generatedComponentManager;

  public boolean injected = false;

  /**
   * Takes no arguments and passes DefaultTopicParams.INSTANCE to the superclass constructor, so
   * subclasses need not supply one.
   */
  public Hilt_DebugFragment() {
    super(DefaultTopicParams.INSTANCE);
  }

  /**
   * Creates the component manager on first use and returns its component.
   */
  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Reached only after the manager is set, so the component itself is produced by
    // FragmentComponentManager.
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // A detached fragment gets null here instead of the cached wrapper, unless the fix flag was
    // found disabled when the wrapper was built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // The wrapper combines the base context with this fragment, so lookups through getContext
      // can reach the fragment's component.
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    // Still false here only if super.onAttach(context) did not route through the Activity
    // overload, for example when the host is not an activity.
    if (!injected) {
      injected = true;
      ((DebugEntryPoint) generatedComponent()).injectDebugFragment((DebugFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to another activity fails this check, since its old wrapper would
    // otherwise be reused unchanged.
    ContextWrapper wrappedContext = componentManager;
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      ((DebugEntryPoint) generatedComponent()).injectDebugFragment((DebugFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
