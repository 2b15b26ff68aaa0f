/*
 * Wires an MVVM fragment into Hilt. A lazily built component manager supplies this fragment's
 * component, and that component's view-model factory is stored on the concrete subclass during the
 * first attach. getContext returns a context wrapper made once by ensureComponentContext.
 * onGetLayoutInflater and getDefaultViewModelProviderFactory wrap the framework's inflater and
 * view-model factory.
 */
package com.daldano.presentation.new_onboarding.select_topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.OnboardingTopicsBindingFactory;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.SelectTopicsComponent;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SelectTopicsFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Null until ensureComponentContext first runs, and never replaced after that.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixNeeded;
    public final Object componentLock;
    /**
     * Lets both onAttach overloads share one injection, so viewModelFactory is assigned at most
     * once per instance.
     */
    public boolean injectionDone;

    public Hilt_SelectTopicsFragment() {
        super(OnboardingTopicsBindingFactory.INSTANCE);
        this.contextFixNeeded = false;
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Locks only while no manager exists. Once it is built, every call returns its
            // component without synchronizing.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach the host context is null. The wrapper is still returned when the
        // flag was true; otherwise the result is null.
        if (super.getContext() == null) {
            if (!this.contextFixNeeded) {
                return null;
            }
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory takes the framework's default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Stops one instance from being attached to a second activity, since the wrapper made at
        // the first attach would still point at the first one.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            SelectTopicsComponent component = (SelectTopicsComponent) generatedComponent();
            ((SelectTopicsFragment) this).viewModelFactory = component.viewModelFactory();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed from the host context that was just wrapped. getContext uses it when that
            // host context later reads as null.
            this.contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Same one-time injection as the Activity overload, but without the activity check,
        // because this overload receives a Context.
        if (!this.injectionDone) {
            this.injectionDone = true;
            SelectTopicsComponent component = (SelectTopicsComponent) generatedComponent();
            ((SelectTopicsFragment) this).viewModelFactory = component.viewModelFactory();
        }
    }
}
