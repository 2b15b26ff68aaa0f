/*
 * Connects the loading fragment's base class to Hilt: a component manager built on first request,
 * a context wrapper tied to this fragment, and a Hilt view-model factory. Whichever onAttach
 * overload runs first wraps the host context and, guarded by the injected flag, looks up the
 * component a single time; here that lookup creates the component but assigns no fields. The
 * Activity overload also rejects a reattach to a different activity, because the wrapper is built
 * once and never replaced. getContext and onGetLayoutInflater hand out wrapped contexts rather
 * than the bare host.
 */
package com.daldano.presentation.trainings.ai_dialogs.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogsLoadingBinding;
import app.core.AiDialogsLoadingInjector;
import app.core.BaseViewModel;
import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AiDialogsLoadingFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
   public ContextWrapper componentContext;
   /**
    * volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
    * built manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContextFix = false;
   public boolean injected = false;

   public Hilt_AiDialogsLoadingFragment() {
      super((kotlin.jvm.functions.Function3) (kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, AiDialogsLoadingBinding>) AiDialogsLoadingBinding::inflate);
   }

   @Override
   public final Object generatedComponent() {
      // The outer test skips the lock once a manager exists; the inner one stops two threads that
      // both saw null from building two managers.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // disableGetContextFix only becomes true inside initComponentContext, so reaching the else
      // branch with a null base context means the fragment was attached before and now gets its
      // old wrapper back.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      boolean sameContext;
      // A null wrapper means no earlier attach; otherwise the wrapper's activity must be the very
      // same instance as the new host.
      if (currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      // Even with no fields to fill, the lookup below forces the component to exist from attach
      // on, and both casts throw ClassCastException if the types differ.
      if (!this.injected) {
         this.injected = true;
         // The component has nothing to inject into this fragment.
         AiDialogsLoadingInjector injector = (AiDialogsLoadingInjector)this.generatedComponent();
         AiDialogsLoadingFragment fragment = (AiDialogsLoadingFragment)this;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      // The base call may already have run the Activity overload; then initComponentContext finds
      // the wrapper set and the flag is true, so nothing below repeats.
      super.onAttach(context);
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // The component has nothing to inject into this fragment.
         AiDialogsLoadingInjector injector = (AiDialogsLoadingInjector)this.generatedComponent();
         AiDialogsLoadingFragment fragment = (AiDialogsLoadingFragment)this;
      }
   }
}
