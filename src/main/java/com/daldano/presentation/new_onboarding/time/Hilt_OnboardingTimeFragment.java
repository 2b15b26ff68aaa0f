/*
 * Connects the onboarding time fragment to Hilt over a fixed binding inflater: it lazily builds a
 * fragment component, returns a Hilt context wrapper from getContext and through the layout
 * inflater, and supplies Hilt's view model factory. On attach it builds the wrapper. Then, once
 * per instance, it asks the component's injector for a touch feedback binder and stores it in the
 * fragment's inputFeedbackManager field. Both onAttach overloads repeat that injection step
 * inline, guarded by the same flag.
 */
package com.daldano.presentation.new_onboarding.time;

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
import app.core.OnboardingTimeFragment_GeneratedInjector;
import app.core.OnboardingTimeInflater;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingTimeFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean isHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Takes no binding inflater; the OnboardingTimeInflater singleton is always handed to the base
     * fragment.
     */
    public Hilt_OnboardingTimeFragment() {
        super(OnboardingTimeInflater.INSTANCE);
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
     * Null is returned only while there is no host context and the getContext fix flag is false;
     * otherwise the same wrapper is returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeContext();

        return contextWrapper;
    }

    /**
     * Hands the superclass default factory to Hilt, whose returned factory is used for this
     * fragment's view models.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Runs once: later calls see the wrapper and keep the first host context and fix flag.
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
        // The first attach passes because no wrapper exists; a reattach to another activity trips
        // this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // The flag makes this block run once per instance, so a later attach keeps the binder
        // created the first time.
        if (!injected) {
            injected = true;
            OnboardingTimeFragment_GeneratedInjector injector = (OnboardingTimeFragment_GeneratedInjector) generatedComponent();
            ((OnboardingTimeFragment) this).inputFeedbackManager = injector.createTouchFeedbackBinder();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        if (!injected) {
            injected = true;
            OnboardingTimeFragment_GeneratedInjector injector = (OnboardingTimeFragment_GeneratedInjector) generatedComponent();
            ((OnboardingTimeFragment) this).inputFeedbackManager = injector.createTouchFeedbackBinder();
        }
    }

    /**
     * Cloning the inflater into a Hilt wrapper gives inflated views a context bound to this
     * fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
