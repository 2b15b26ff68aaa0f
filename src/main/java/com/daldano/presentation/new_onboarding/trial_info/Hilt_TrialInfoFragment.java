/*
 * Hooks the trial-info fragment into Hilt: a fragment component is created on first demand,
 * getContext and the layout inflater hand out a Hilt context wrapper, and view models are built
 * through Hilt's default factory. Attachment runs a fixed order: build the wrapper, then inject
 * the TrialInfoFragment once through the component's injector.
 */
package com.daldano.presentation.new_onboarding.trial_info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.TrialInfoFragment_GeneratedInjector;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TrialInfoFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Kept from first creation on; nothing in this class resets it on detach.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean isHiltContext = false;
    /**
     * Lock object used only for the first creation of the component manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_TrialInfoFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * With no host context this is null unless the fix-disabled flag was set; in that case, or
     * with a host context, the wrapper is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeContext();

        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both fields are assigned together and only while the wrapper is null, so the first host
     * context wins.
     */
    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // findActivity resolves the wrapper back to its activity; a mismatch with the newly
        // attached activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The returned inflater is a clone whose context is a Hilt wrapper around the original
        // one.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /**
     * Marks the instance injected before calling the injector, so repeated attaches skip
     * injection; this must be a TrialInfoFragment for the cast to succeed.
     */
    public final void injectFragment() {
        if (injected) {
            return;
        }
        injected = true;
        TrialInfoFragment_GeneratedInjector injector = (TrialInfoFragment_GeneratedInjector) generatedComponent();
        TrialInfoFragment fragment = (TrialInfoFragment) this;
        injector.injectTrialInfoFragment(fragment);
    }
}
