/*
 * Attaches the info fragment's base class to Hilt and fills its analytics field. A component
 * manager is created on first request, the host context is wrapped once for this fragment, and
 * Hilt's factory sits in front of the inherited view-model factory. The first onAttach, by either
 * overload, reads getAnalytics from the component viewed as FragmentComponentImpl and stores it in
 * the AiDialogInfoFragment's analytics field, and the injected flag stops any repeat. getContext
 * and onGetLayoutInflater return wrapped contexts.
 */
package com.daldano.presentation.trainings.ai_dialogs.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.AiDialogInfoBindingInflater;
import app.core.AiDialogInfoInjector;
import app.core.BaseViewModel;
import app.core.BindingRoot;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.FragmentComponentImpl;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AiDialogInfoFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
   /**
    * Created from the base context by initComponentContext on the first attach or on a getContext
    * call made while hosted.
    */
   public ContextWrapper componentContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContextFix = false;
   /**
    * Checked and set by both onAttach overloads; once true, this class does not reassign the
    * analytics field.
    */
   public boolean injected = false;

   public Hilt_AiDialogInfoFragment() {
      // Supplies the shared INFLATER constant from AiDialogInfoBindingInflater rather than a
      // method reference.
      super(AiDialogInfoBindingInflater.INFLATER);
   }

   @Override
   public final Object generatedComponent() {
      // Example: two threads see null; one creates the manager under the lock, and the other then
      // finds it set and skips creation.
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
      // Returns null while unhosted unless the fix is disabled, which can only be true once a
      // wrapper exists.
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
      // Same-activity test by reference; it passes trivially on the first attach because no
      // wrapper exists yet.
      if (currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         // The component must be a FragmentComponentImpl and this object an AiDialogInfoFragment,
         // otherwise ClassCastException is thrown before analytics is set.
         AiDialogInfoInjector injector = (AiDialogInfoInjector)this.generatedComponent();
         ((AiDialogInfoFragment)this).analytics = ((FragmentComponentImpl)injector).getAnalytics();
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Runs the same steps as the Activity overload except the host check, and does nothing new
      // if that overload already ran.
      this.initComponentContext();
      if (!this.injected) {
         this.injected = true;
         AiDialogInfoInjector injector = (AiDialogInfoInjector)this.generatedComponent();
         ((AiDialogInfoFragment)this).analytics = ((FragmentComponentImpl)injector).getAnalytics();
      }
   }
}
