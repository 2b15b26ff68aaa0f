/*
 * Gives the training fragment's base class its Hilt plumbing: a lazily built component manager, a
 * fragment-bound context wrapper, and Hilt's view-model factory over the inherited one. On the
 * first attach, through either onAttach overload, it wraps the host context and hands the fragment
 * to the component's injectAiDialogTrainingFragment, and the injected flag keeps that to once per
 * instance. getContext, onGetLayoutInflater and the Activity overload's host check all depend on
 * the wrapper made in initComponentContext.
 */
package com.daldano.presentation.trainings.ai_dialogs.training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogTrainingBinding;
import app.core.AiDialogTrainingInjector;
import app.core.BaseViewModel;
import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the training fragment; creates its component lazily on the first
 * attach.
 */
public abstract class Hilt_AiDialogTrainingFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean disableGetContextFix;
   public boolean injected;

   public Hilt_AiDialogTrainingFragment() {
      // Gives the base constructor AiDialogTrainingBinding's inflate method as a (LayoutInflater,
      // parent ViewGroup, Boolean) function.
      super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, AiDialogTrainingBinding>) AiDialogTrainingBinding::inflate);
      this.componentManagerLock = new Object();
      this.disableGetContextFix = false;
      this.injected = false;
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      // The cast ties this base to AiDialogTrainingFragment: any other subclass would throw
      // ClassCastException before injection happens.
      if (!this.injected) {
         this.injected = true;
         ((AiDialogTrainingInjector) this.generatedComponent()).injectAiDialogTrainingFragment((AiDialogTrainingFragment) this);
      }
   }

   public final void initComponentContext() {
      // The null check makes the wrapper and the flag a one-time choice, taken from whatever base
      // context exists at the first call.
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      final ContextWrapper currentContext = this.componentContext;
      // Compares by reference: on a first attach the wrapper is still null and the check passes;
      // on a second attach to another activity checkState fails.
      final boolean sameContext = currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity;
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((AiDialogTrainingInjector) this.generatedComponent()).injectAiDialogTrainingFragment((AiDialogTrainingFragment) this);
      }
   }

   @Override
   public final Context getContext() {
      // Unattached and with the fix on, null is returned; passing this test means either a host
      // exists or the flag was set, which only happens once a wrapper was built.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
      final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // cloneInContext leaves the original inflater untouched; views inflated through the copy get
      // a context wrapper bound to this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
