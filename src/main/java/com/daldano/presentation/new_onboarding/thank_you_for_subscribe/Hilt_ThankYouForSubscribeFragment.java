/*
 * Connects the subscription thank-you fragment to Hilt: it lazily builds a fragment component,
 * swaps the host context for a Hilt context wrapper in getContext and in the layout inflater, and
 * supplies Hilt's view model factory. Either onAttach overload builds the wrapper first and then
 * injects the concrete fragment through the component's injector. The wrapper, the component
 * manager and the injected flag are per-instance state that these methods share.
 */
package com.daldano.presentation.new_onboarding.thank_you_for_subscribe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.ThankYouForSubscribeFragment_GeneratedInjector;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ThankYouForSubscribeFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
    /**
     * Built from the first host context seen, and nothing in this class resets it, so later
     * attaches reuse it.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds whether Hilt's fragment getContext fix is disabled; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean isHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_ThankYouForSubscribeFragment(Function3 bindingInflater) {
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
     * Gives null when there is no host context and the flag is false; otherwise builds the wrapper
     * if needed and returns it instead of the host context.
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

    public final void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach because the wrapper is still null; attaching later to a different
        // activity fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // If both overloads run for one attach, the wrapper null check and the injected flag make
        // the second pass a no-op.
        initializeContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void injectFragment() {
        // Runs once per instance; later attaches keep the presenter provider and touch feedback set
        // the first time.
        if (injected) {
            return;
        }
        injected = true;
        // The cast of this requires the instance to be a ThankYouForSubscribeFragment, or it
        // throws ClassCastException.
        ThankYouForSubscribeFragment_GeneratedInjector injector = (ThankYouForSubscribeFragment_GeneratedInjector) generatedComponent();
        injector.injectThankYouForSubscribeFragment((ThankYouForSubscribeFragment) this);
    }
}
