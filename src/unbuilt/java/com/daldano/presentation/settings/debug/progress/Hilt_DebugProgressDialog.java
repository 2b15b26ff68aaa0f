/*
 * Attaches DebugProgressDialog to Hilt, built on BaseMvpBottomDialogFragment. Like the other
 * fragments it builds a context wrapper and a lazily created FragmentComponentManager on attach.
 * Instead of calling an injection method, it copies providerTwentyOne from the component, viewed
 * as VocabularyComponent, into the dialog's debugProgressDialogPresenter field. The injected flag
 * limits that assignment to one per instance across both onAttach overloads.
 */
package com.daldano.presentation.settings.debug.progress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.DebugProgressEntryPoint;
import app.core.MvpView;
import app.core.VocabularyComponent;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DebugProgressDialog<V extends MvpView, P extends BasePresenter<?>>
    extends BaseMvpBottomDialogFragment<V, P>
    implements GeneratedComponentManager<Object> {
  public ContextWrapper componentManager;

  public boolean disableGetContextFix = false;

  public final Object componentManagerLock = new Object();

  /**
   * Stays null until generatedComponent is first called, which in this class happens only inside
   * the injection branch of onAttach or from an outside caller.
   */
  public volatile FragmentComponentManager generatedComponentManager;

  public boolean injected = false;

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
    // A detached dialog yields null only while disableGetContextFix is false; the flag starts
    // false and is updated from FragmentGetContextFix in initComponentManager.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned rather than changed, so the one from the superclass keeps its own
    // context.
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
    super.onAttach(context);
    initComponentManager();
    if (!injected) {
      injected = true;
      // Both casts throw ClassCastException unless the component implements
      // DebugProgressEntryPoint and VocabularyComponent and this instance is a
      // DebugProgressDialog.
      DebugProgressEntryPoint entryPoint = (DebugProgressEntryPoint) generatedComponent();
      DebugProgressDialog injectedFragment = (DebugProgressDialog) this;
      // Copies the component's providerTwentyOne into the dialog's field directly rather than
      // through an inject method on the entry point.
      injectedFragment.debugProgressDialogPresenter = ((VocabularyComponent) entryPoint).providerTwentyOne;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentManager;
    // checkState compares the activity behind the wrapper built earlier with the new activity; a
    // null wrapper means this is the first attach, which passes.
    Preconditions.checkState(
            wrappedContext == null
                    || FragmentComponentManager.findActivity(wrappedContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    + " should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      DebugProgressEntryPoint entryPoint = (DebugProgressEntryPoint) generatedComponent();
      DebugProgressDialog injectedFragment = (DebugProgressDialog) this;
      injectedFragment.debugProgressDialogPresenter = ((VocabularyComponent) entryPoint).providerTwentyOne;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
