/*
 * Provides the new onboarding fragment, an MVVM screen, with a lazily made component and a host
 * context wrapper that refers to it. The no-argument constructor fixes the binding inflater to
 * OnboardingNewBindingInflater.INSTANCE. On either attach callback the wrapper is created if
 * missing, and the fragment is injected once through NewOnboardingComponent. getContext, the
 * layout inflater and the view model factory all tie back to this fragment's component.
 */
package com.daldano.presentation.new_onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.NewOnboardingComponent;
import app.core.OnboardingNewBindingInflater;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Unlike the MVP bases, this extends BaseMvvmFragment and uses the raw GeneratedComponentManager
 * type.
 */
public abstract class Hilt_NewOnboardingFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Built on first use by generatedComponent; volatile so the unlocked read sees a complete
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Takes no arguments: the binding inflater is fixed to OnboardingNewBindingInflater.INSTANCE
     * and passed to the base.
     */
    public Hilt_NewOnboardingFragment() {
        super(OnboardingNewBindingInflater.INSTANCE);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer test avoids locking once the manager exists; the inner test under the lock
        // ensures only one is created.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context this returns null, unless the host flag disables that, in which
        // case the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models for this screen come from a factory bound to this fragment's component, with
        // the base factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A second attach to a different activity than the one held by the existing wrapper fails
        // this state check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            // Set first so a later attach overload skips; the component must implement
            // NewOnboardingComponent and this must be a NewOnboardingFragment, or the casts fail.
            this.injected = true;
            NewOnboardingComponent onboardingComponent = (NewOnboardingComponent) this.generatedComponent();
            onboardingComponent.injectNewOnboardingFragment((NewOnboardingFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Gives inflated views a context that wraps this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured from the host only when the wrapper is first created.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // Performs the same one-time injection but without the activity check.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NewOnboardingComponent onboardingComponent = (NewOnboardingComponent) this.generatedComponent();
            onboardingComponent.injectNewOnboardingFragment((NewOnboardingFragment) this);
        }
    }
}
