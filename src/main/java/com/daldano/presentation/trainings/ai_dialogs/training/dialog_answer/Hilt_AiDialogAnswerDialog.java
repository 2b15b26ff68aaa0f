/*
 * Hooks the answer bottom sheet's base class into Hilt: a component manager created on first
 * request, a fragment-bound wrapper around the host context, and Hilt's view-model factory over
 * the inherited one. The first onAttach, in either form, builds the wrapper and performs the
 * component lookup once, so attaching guarantees the component is built. getContext and
 * onGetLayoutInflater return wrapped contexts, and only the Activity overload checks that the host
 * has not changed.
 */
package com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmBottomDialogFragment;

import app.core.AiDialogAnswerInjector;
import app.core.BaseViewModel;
import app.core.BindingRoot;
import app.core.DialogAiDialogBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for the answer bottom sheet; manages its component, wraps contexts and runs a one-time
 * injection step on attach (nothing is injected into the dialog: its view model comes from the
 * view-model component).
 */
public abstract class Hilt_AiDialogAnswerDialog<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmBottomDialogFragment<VB, VM> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   /**
    * Written once under componentManagerLock and read without it; volatile makes that unlocked
    * read see the finished object.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean disableGetContextFix;
   public boolean injected;

   public Hilt_AiDialogAnswerDialog() {
      // Same inflate reference as the tasks dialog, DialogAiDialogBinding::inflate, passed as a
      // three-argument function.
      super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, DialogAiDialogBinding>) DialogAiDialogBinding::inflate);
      this.componentManagerLock = new Object();
      this.disableGetContextFix = false;
      this.injected = false;
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Taken from the base context once; later getContext calls rely on this value to decide
         // whether to return null when unattached.
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            // Second check under the lock: a thread that waited here finds the manager another
            // thread just made and reuses it.
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Example: after detach with the fix enabled, super.getContext() is null and the flag false,
      // so null comes back even though componentContext is still set.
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
   public final void onAttach(final Activity activity) {
      super.onAttach(activity);
      final ContextWrapper currentContext = this.componentContext;
      // If a wrapper exists its activity must be this same activity instance, else checkState
      // throws; the wrapper is never reset, so the dialog cannot move to another host.
      Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // Once true the flag is never cleared in this class, so a later attach of the same instance
      // skips this lookup.
      if (!this.injected) {
         this.injected = true;
         AiDialogAnswerInjector injector = (AiDialogAnswerInjector) this.generatedComponent();
         AiDialogAnswerDialog dialog = (AiDialogAnswerDialog) this;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
      final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater from the base chain is cloned, not altered, so other users of it keep their
      // own context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(final Context context) {
      // May follow a nested call to the Activity overload from the base onAttach; the null check
      // and the flag then make both steps below no-ops.
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         AiDialogAnswerInjector injector = (AiDialogAnswerInjector) this.generatedComponent();
         AiDialogAnswerDialog dialog = (AiDialogAnswerDialog) this;
      }
   }
}
