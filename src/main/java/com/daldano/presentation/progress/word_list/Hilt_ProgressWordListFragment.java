/*
 * Connects the progress word-list fragment to Hilt. It wraps the fragment's context and layout
 * inflater so they carry this fragment, and it builds a FragmentComponentManager under a lock the
 * first time it is needed. On attach it casts the component to ProgressWordListEntryPoint and
 * injects the concrete ProgressWordListFragment. The shared injected flag keeps injection to one
 * call even though both onAttach overloads try it. initComponentManager builds the wrapper once,
 * and getContext reuses it afterwards.
 */
package com.daldano.presentation.progress.word_list;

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
import app.core.MvpView;
import app.core.ProgressWordListEntryPoint;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProgressWordListFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>>
    extends BaseMvpFragment<VB, V, P>
    implements GeneratedComponentManager<Object> {
  /**
   * Context wrapper returned by getContext; it stays null until the first attach or getContext
   * call reaches initComponentManager.
   */
  public ContextWrapper componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager fully published
   * by another thread.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public boolean injected = false;

  public Hilt_ProgressWordListFragment(Function3 bindingInflater) {
    super(bindingInflater);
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
    return generatedComponentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Once the fragment is detached, super.getContext() is null, and null is reported instead of
    // the stale wrapper unless the flag read in initComponentManager says the fix is disabled.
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
      componentManager =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    // When the host is an activity, super.onAttach(context) calls the Activity overload below
    // first, so the wrapper and injection may already exist here; the null check and the flag turn
    // the repeat into a no-op.
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      ((ProgressWordListEntryPoint) generatedComponent()).injectProgressWordListFragment((ProgressWordListFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentManager;
    // componentManager is read before initComponentManager runs, so on the first attach it is null
    // and passes; a later attach must resolve to the same activity, or checkState throws
    // IllegalStateException.
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      ((ProgressWordListEntryPoint) generatedComponent()).injectProgressWordListFragment((ProgressWordListFragment) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
