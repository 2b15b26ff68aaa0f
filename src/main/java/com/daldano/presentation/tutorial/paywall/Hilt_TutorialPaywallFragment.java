/*
 * Gives the tutorial paywall fragment a Hilt fragment component and injects the concrete paywall
 * fragment once it is attached. Attaching first builds a cached context wrapper through
 * ensureComponentManager, then casts the lazily created component to the tutorial paywall
 * component and injects. getContext returns that wrapper, the inflater is cloned around a wrapper
 * of its own, and view models are created through a factory wrapped for this fragment.
 */
package com.daldano.presentation.tutorial.paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.TutorialPaywallComponent;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function3;

/**
 * Base for the tutorial paywall; its presenter provider and text decorator are injected on first attach.
 */
public abstract class Hilt_TutorialPaywallFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
  public ContextWrapper viewComponentManager;

  public volatile FragmentComponentManager componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Hands the binding inflater straight to BaseMvpFragment, which owns inflating the binding.
   */
  public Hilt_TutorialPaywallFragment(Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Without the cloned inflater, views inflated here would only see the activity's context and
    // could not find this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(final Activity activity) {
    super.onAttach(activity);
    ContextWrapper viewComponentManager = this.viewComponentManager;
    // The check is skipped on the very first attach, when no wrapper exists yet; on a later attach
    // to a different activity it throws IllegalStateException.
    Preconditions.checkState(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    // Both overloads may run for one attach; the flag keeps presenter and text decorator from being
    // assigned twice.
    if (!injected) {
      // The flag is raised before the injector runs, so if injection throws, a later attach will
      // not try again.
      injected = true;
      TutorialPaywallComponent injector = (TutorialPaywallComponent) generatedComponent();
      // Only a TutorialPaywallFragment may extend this class; any other subclass fails here with
      // ClassCastException.
      TutorialPaywallFragment fragment = (TutorialPaywallFragment) this;
      injector.injectTutorialPaywallFragment(fragment);
    }
  }

  @Override
  public final void onAttach(final Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      TutorialPaywallComponent injector = (TutorialPaywallComponent) generatedComponent();
      TutorialPaywallFragment fragment = (TutorialPaywallFragment) this;
      injector.injectTutorialPaywallFragment(fragment);
    }
  }

  public final void ensureComponentManager() {
    if (viewComponentManager == null) {
      viewComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context as the wrapper and only on its first creation, so later
      // attaches do not change it.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // With the fix enabled and no host, this returns null even if a wrapper was made earlier;
      // with it disabled, the cached wrapper is returned after detach.
      return null;
    }
    ensureComponentManager();
    return viewComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The volatile read avoids locking on every call once the manager exists; the second check
    // inside the lock keeps two threads from each building one.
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
    // Wraps the default factory so view models can be built with injection, while others still
    // come from the platform default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
