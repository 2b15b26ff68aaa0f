/*
 * Plugs an MVVM fragment into Hilt injection. One component manager is built lazily per instance,
 * the host context is wrapped so lookups reach that component, and on the first attach a
 * view-model factory from the component is stored in the concrete subclass. Both onAttach
 * overloads share the injectionDone flag. Both overloads, like getContext, go through
 * ensureComponentContext, which builds the context wrapper only once.
 */
package com.daldano.presentation.new_onboarding.create_program;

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
import app.core.OnboardingCreateProgramBindingFactory;
import app.core.OnboardingCreateProgramComponent;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingCreateProgramFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copied from the Hilt flag the first time the wrapper is built. getContext reads it to decide
     * what to return once the host context is null.
     */
    public boolean contextFixNeeded;
    public final Object componentLock;
    public boolean injectionDone;

    public Hilt_OnboardingCreateProgramFragment() {
        super(OnboardingCreateProgramBindingFactory.INSTANCE);
        this.contextFixNeeded = false;
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads from each creating one.
        if (this.componentManager == null) {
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
        // With no host context, as before attach, the wrapper is returned only if contextFixNeeded
        // is true. A call before the first attach gives null because the flag is still false.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException when an earlier attach wrapped a different activity, so one
        // instance cannot be reused across hosts.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The framework's onAttach(Context) can call this overload too, so the flag keeps the
        // factory from being fetched twice.
        if (!this.injectionDone) {
            this.injectionDone = true;
            OnboardingCreateProgramComponent component = (OnboardingCreateProgramComponent) generatedComponent();
            ((OnboardingCreateProgramFragment) this).viewModelFactory = component.viewModelFactory();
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
            this.contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            OnboardingCreateProgramComponent component = (OnboardingCreateProgramComponent) generatedComponent();
            ((OnboardingCreateProgramFragment) this).viewModelFactory = component.viewModelFactory();
        }
    }
}
