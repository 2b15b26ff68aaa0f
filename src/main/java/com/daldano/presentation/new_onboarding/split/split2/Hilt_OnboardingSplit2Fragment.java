/*
 * Adds Hilt injection to an onboarding fragment built on BaseMvvmFragment with the split layout
 * inflater. On attach it wraps the host context in a component-aware wrapper, then takes a text
 * decorator from the lazily built fragment component and stores it on the OnboardingSplit2Fragment
 * subclass, once per instance. getContext and onGetLayoutInflater hand out that wrapper, and the
 * default ViewModel factory is routed through Hilt.
 */
package com.daldano.presentation.new_onboarding.split.split2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.OnboardingSplit2Component;
import app.core.FragmentOnboardingSplitInflater;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingSplit2Fragment<VB extends BindingRoot, VM extends BaseViewModel>
    extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager<Object> {
	public ContextWrapper componentManager;
	public boolean contextFixDisabled;
	/**
	 * Volatile so the double-checked creation in generatedComponent publishes a fully built
	 * manager to other threads.
	 */
	public volatile FragmentComponentManager generatedComponentManager;
	/**
	 * Shared by both onAttach overloads, so injection happens once even when both run for the same
	 * attach.
	 */
	public boolean injected;
	public final Object componentManagerLock;

	public Hilt_OnboardingSplit2Fragment() {
		super(FragmentOnboardingSplitInflater.INFLATER);
		this.contextFixDisabled = false;
		this.componentManagerLock = new Object();
		this.injected = false;
	}

	@Override
	public final Object generatedComponent() {
		// Lazily creates the component manager with double-checked locking
		if(this.generatedComponentManager == null) {
			Object componentManagerLock = this.componentManagerLock;
			synchronized(componentManagerLock) {
				// Rechecked under the lock so a thread that waited does not replace a manager
				// another thread just created.
				if(this.generatedComponentManager == null) {
					this.generatedComponentManager = new FragmentComponentManager(this);
				}
			}
		}

		return this.generatedComponentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// After detach super.getContext() is null: with the flag false this returns null; with it
		// true it returns the wrapper cached at attach, because the flag is only set in the same
		// step that builds the wrapper.
		if(super.getContext() == null && !contextFixDisabled) {
			return null;
		}


		initComponentManager();
		return componentManager;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentManager = this.componentManager;
		// A wrapper kept from an earlier attach must belong to this same activity, otherwise the
		// state check fails.
		Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initComponentManager();
		// Injects dependencies only once per instance
		if(!this.injected) {
			this.injected = true;
			// The cast means this base only works when the instance is an
			// OnboardingSplit2Fragment.
			OnboardingSplit2Component component = (OnboardingSplit2Component) generatedComponent();
			((OnboardingSplit2Fragment) this).textDecorator = component.createTextDecorator();
		}

	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater layoutInf = super.onGetLayoutInflater(bundle);
		// Views inflated through the cloned inflater get the Hilt wrapper as their context.
		return layoutInf.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInf, this));
	}

	public final void initComponentManager() {
		// Only the first call builds the wrapper and reads the fix flag; later calls keep both
		// unchanged.
		if(this.componentManager == null) {
			Context context = super.getContext();
			this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.initComponentManager();
		if(!this.injected) {
			this.injected = true;
			OnboardingSplit2Component component = (OnboardingSplit2Component) generatedComponent();
			((OnboardingSplit2Fragment) this).textDecorator = component.createTextDecorator();
		}
	}
}
