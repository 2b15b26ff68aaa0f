/*
 * Gives a training fragment its dependency-injection component and injects the concrete
 * TopicsLearnedFragment at most once per instance, during attach. On attach it wraps the host
 * context with this fragment, lazily builds the component manager, and casts the component to
 * TopicsLearnedInjector to inject. getContext, the layout inflater and the default ViewModel
 * factory all go through that wrapper or component, so views and view models reach the fragment's
 * bindings. ensureComponentContext must run before componentContext is read.
 */
package com.daldano.presentation.trainings.topics_learned;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.TopicsLearnedInjector;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import kotlin.jvm.functions.Function3;

public abstract class Hilt_TopicsLearnedFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or attached getContext call, then kept for the life of the
   * instance.
   */
  public ContextWrapper componentContext;

  public boolean disableGetContextFix = false;

  /**
   * volatile so a thread passing the unlocked null check also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * The inflater function is passed unchanged to BaseMvpFragment.
   */
  public Hilt_TopicsLearnedFragment(Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check keeps later calls cheap; the locked re-check stops two threads from each
    // building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // After detach the framework context is null, so this returns null even though
    // componentContext is still set, unless the flag read at wrapper creation turned the check
    // off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only when the wrapper is first built, so later changes to it are not
      // picked up.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a stored wrapper belongs to another activity, as when one
    // instance is attached to a new host.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      // Set before injecting so the other onAttach overload, which a single attach may also pass
      // through, skips injection.
      injected = true;
      ((TopicsLearnedInjector) generatedComponent()).injectTopicsLearnedFragment((TopicsLearnedFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but swaps its context, so inflated views get the
    // fragment-scoped wrapper.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!injected) {
      injected = true;
      ((TopicsLearnedInjector) generatedComponent()).injectTopicsLearnedFragment((TopicsLearnedFragment) this);
    }
  }
}
