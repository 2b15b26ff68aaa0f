package com.daldano.presentation.new_onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import core.ComponentContextWrapper;
import core.ComponentManager;
import core.ContextHelper;
import core.GeneratedComponentManager;
import core.NewOnboardingComponent;
import app.core.OnboardingNewBindingInflater;
import core.Preconditions;
import app.core.RootHolder;
import app.core.VocabularyComponent;
import core.ViewModelFactory;
import core.ViewModelFactoryHelper;

/**
 * MVVM base for the new onboarding screen; injects only the app service and supplies a view-model
 * factory from the component.
 */
public abstract class Hilt_NewOnboardingFragment<VB extends RootHolder, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ComponentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile ComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_NewOnboardingFragment() {
        super(OnboardingNewBindingInflater.INSTANCE);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field so concurrent first calls share one
        // manager.
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, null comes back unless the stored flag says to keep returning the
        // wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models for this screen can be created from the
        // component.
        return ViewModelFactoryHelper.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper componentContext = this.componentContext;
        // Reattaching to another activity fails here because the wrapper already points at the
        // first one.
        Preconditions.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Both attach overloads share this flag, so the app service is assigned only once.
        if (!this.injected) {
            this.injected = true;
            NewOnboardingComponent onboardingComponent = (NewOnboardingComponent) this.generatedComponent();
            ((NewOnboardingFragment) this).appService = ((VocabularyComponent) onboardingComponent).appComponent.appService();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = ContextHelper.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            NewOnboardingComponent onboardingComponent = (NewOnboardingComponent) this.generatedComponent();
            ((NewOnboardingFragment) this).appService = ((VocabularyComponent) onboardingComponent).appComponent.appService();
        }
    }
}
