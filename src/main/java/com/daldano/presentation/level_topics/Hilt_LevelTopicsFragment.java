/*
 * Sets up the level topics fragment base with a component and a context wrapper tied to it.
 * generatedComponent creates its FragmentComponentManager once, using double-checked locking. Each
 * onAttach overload wraps the host context if needed and then injects this fragment through
 * LevelTopicsInjector, guarded by a flag so it happens once. The wrapped context, the cloned
 * inflater and the view model factory all lead back to this fragment's component.
 */
package com.daldano.presentation.level_topics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.LevelTopicsInjector;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LevelTopicsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    /**
     * Set once by initializeComponentContext and handed out by getContext afterwards.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    /**
     * Becomes true before the first injection and is never cleared, which limits injection to one
     * per instance.
     */
    public boolean injected;

    /**
     * Passes the binding inflater to BaseMvpFragment and prepares the lock used by
     * generatedComponent.
     */
    public Hilt_LevelTopicsFragment(Function3 bindingInflater) {
        super(bindingInflater);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Skips the lock when the manager exists; the repeated check inside the lock prevents two
        // threads from creating two managers.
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
        // Gives null while no host context exists, unless the host flag disables this; then the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds a view model factory on this fragment's component, passing the base factory as
        // the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // When attached before, the existing wrapper has to resolve to this same activity, or the
        // state check fails.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // The flag is set before injecting, so the other attach overload, if it also runs, does
        // not inject again; the cast needs a LevelTopicsFragment.
        if (!this.injected) {
            this.injected = true;
            ((LevelTopicsInjector) this.generatedComponent()).injectLevelTopicsFragment((LevelTopicsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapping this fragment, not just the host's.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the host together with the first wrapper and kept afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // This overload lacks the activity check and relies on the flag below to avoid double
        // injection.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((LevelTopicsInjector) this.generatedComponent()).injectLevelTopicsFragment((LevelTopicsFragment) this);
        }
    }
}
