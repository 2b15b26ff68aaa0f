/*
 * Supplies the translation-practice training fragment with its injection component and injects it
 * once, through TranslationPracticeInjector, when it first attaches. Attach callbacks build a
 * context wrapper tied to this fragment, create the component manager lazily and inject under a
 * flag both callbacks share. getContext, layout inflation and the default ViewModel factory all
 * work through that wrapper or component, so they see the same fragment-scoped bindings. Reads of
 * componentContext depend on ensureComponentContext having run first, which getContext and both
 * attach callbacks do.
 */
package com.daldano.presentation.trainings.translation_practice.training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import app.core.TranslationPracticeInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class Hilt_TranslationPracticeTrainingFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
  /**
   * Built once by ensureComponentContext and kept; getContext returns this object rather than the
   * host context.
   */
  public ContextWrapper componentContext;

  /**
   * Copied from the host context when the wrapper is built; true means getContext returns the
   * wrapper even while detached.
   */
  public boolean disableGetContextFix = false;

  /**
   * volatile pairs with the lock below so the unlocked read never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Forwards the binding inflater to BaseMvpFragment as is.
   */
  public Hilt_TranslationPracticeTrainingFragment(kotlin.jvm.functions.Function3 bindingInflater) {
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Fast path once the manager exists; only the first callers contend for the lock.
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
    // Example: after onDetach super.getContext() is null and, with the flag false, this returns
    // null rather than the stale wrapper.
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
      // The wrapper is created from whatever context the framework reports at this moment and is
      // not refreshed later.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reattaching to a new activity: a wrapper built for activity A makes this
    // throw IllegalStateException when the host is B.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    if (!injected) {
      // Setting the flag first means a nested or repeated onAttach on this instance will not
      // inject again.
      injected = true;
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeTrainingFragment((TranslationPracticeTrainingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Swapping in the wrapper context keeps inflated views tied to this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    // Same once-only injection as the Activity overload, sharing its flag.
    if (!injected) {
      injected = true;
      ((TranslationPracticeInjector) generatedComponent()).injectTranslationPracticeTrainingFragment((TranslationPracticeTrainingFragment) this);
    }
  }
}
