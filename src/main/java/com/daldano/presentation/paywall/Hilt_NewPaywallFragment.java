/*
 * Provides Hilt injection for the new paywall fragment, layered between BaseMvpFragment and the
 * concrete NewPaywallFragment. Both onAttach overloads build the context wrapper through
 * initComponentManager, then run the same inline block. That block fetches the component from
 * generatedComponent, casts it to NewPaywallInjector and injects this fragment, guarded by the
 * injected flag so it runs once. The wrapper is then served by getContext and used to clone the
 * layout inflater.
 */
package com.daldano.presentation.paywall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import app.core.NewPaywallInjector;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_NewPaywallFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public Hilt_NewPaywallFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked lock in generatedComponent hands other threads a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set from the getContext-fix flag rather than from the wrapper's existence; it decides
     * whether getContext returns null once the host context is gone.
     */
    public boolean hasContextWrapper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily creates one FragmentComponentManager: the unlocked check avoids synchronizing on
        // later calls, and the locked check prevents a second instance.
        if (generatedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    // Returns the wrapped component context instead of the raw host context.
    @Override
    public final Context getContext() {
        // A null host context yields null only while the flag is false; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !this.hasContextWrapper) {
            return null;
        } else {
            initComponentManager();
            return componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Throws IllegalStateException when the existing wrapper belongs to a different activity,
        // as with a fragment kept across hosts.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        // Assigns the fragment's dependencies from the component, only once.
        if (!injected) {
            // Set before injecting so the repeated block in onAttach(Context) does nothing.
            injected = true;
            NewPaywallInjector injector=(NewPaywallInjector)generatedComponent();

            // Throws ClassCastException unless this instance is a NewPaywallFragment.
            NewPaywallFragment fragmentInjected=(NewPaywallFragment)this;
            injector.injectNewPaywallFragment(fragmentInjected);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-aware wrapper so inflated views resolve this
        // fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Runs only while the wrapper is null, so the first attach's host context is the one
            // kept.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();

        // Repeats the once-only injection from onAttach(Activity); whichever overload runs first
        // injects, and the other sees injected already true.
        if (!injected) {
            injected = true;
            NewPaywallInjector injector=(NewPaywallInjector)generatedComponent();

            NewPaywallFragment fragmentInjected=(NewPaywallFragment)this;
            injector.injectNewPaywallFragment(fragmentInjected);
        }

    }
}
