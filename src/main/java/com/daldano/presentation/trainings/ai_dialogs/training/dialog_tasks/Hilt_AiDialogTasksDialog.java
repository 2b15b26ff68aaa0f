/*
 * Ties the tasks bottom sheet's base class to Hilt by way of a lazily created component manager, a
 * context wrapper bound to this dialog, and Hilt's view-model factory. Attaching through either
 * onAttach overload builds the wrapper once and passes the dialog to injectAiDialogTasksDialog on
 * the component, which requires that this object be an AiDialogTasksDialog. getContext returns the
 * wrapper while a host exists and null otherwise, unless the get-context fix is disabled. Views
 * inflated through onGetLayoutInflater also receive the wrapper.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmBottomDialogFragment;

import app.core.DialogAiDialogBinding;
import app.core.AiDialogTasksInjector;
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
 * Base for the tasks bottom sheet; builds its component on demand and injects the dialog on first
 * attach.
 */
public abstract class Hilt_AiDialogTasksDialog<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmBottomDialogFragment<VB, VM> implements GeneratedComponentManager {
   /**
    * Never cleared here, so after the first attach it keeps pointing at the wrapper made for the
    * first host.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock;
   /**
    * False until initComponentContext reads the platform flag; while false, getContext returns
    * null whenever the base context is null.
    */
   public boolean disableGetContextFix;
   public boolean injected;

   public Hilt_AiDialogTasksDialog() {
      // Passes DialogAiDialogBinding's inflate method, typed as a (LayoutInflater, ViewGroup,
      // Boolean) function, to the base constructor.
      super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, DialogAiDialogBinding>) DialogAiDialogBinding::inflate);
      this.componentManagerLock = new Object();
      this.disableGetContextFix = false;
      this.injected = false;
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Lock-free fast path once the manager is set; only the first callers contend for
      // componentManagerLock.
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
   public final Context getContext() {
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models requested through the default provider go through Hilt's factory, which falls
      // back on the inherited factory passed here.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(final Activity activity) {
      super.onAttach(activity);
      final ContextWrapper currentContext = this.componentContext;
      // Throws IllegalStateException with the message below when a second attach names a different
      // activity than the wrapper's; a first attach passes because no wrapper exists yet.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // The injected flag prevents the two onAttach overloads from injecting twice.
      if (!this.injected) {
         this.injected = true;
         ((AiDialogTasksInjector) this.generatedComponent()).injectAiDialogTasksDialog((AiDialogTasksDialog) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
      final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Returning the clone means callers of this hook inflate with the dialog-bound wrapper
      // instead of the plain host context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(final Context context) {
      // Skips the host check done in the Activity overload; it only builds the wrapper and injects
      // when no earlier call did.
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         ((AiDialogTasksInjector) this.generatedComponent()).injectAiDialogTasksDialog((AiDialogTasksDialog) this);
      }
   }
}
