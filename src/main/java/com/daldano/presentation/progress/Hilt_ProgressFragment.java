/*
 * Hooks Hilt injection into the progress fragment, between BaseMvpFragment and the concrete
 * ProgressFragment. Both onAttach overloads wrap the host context via initComponentManager. They
 * then repeat an inline block that casts the component from generatedComponent to ProgressInjector
 * and injects this fragment, once per instance through the injected flag. The wrapper is returned
 * by getContext and backs the cloned layout inflater, so inflated views see the fragment's
 * component.
 */
package com.daldano.presentation.progress;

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
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;
import app.core.ProgressInjector;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ProgressFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public Hilt_ProgressFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    public ContextWrapper componentManager;
    /**
     * Volatile so another thread that passes the unlocked check in generatedComponent sees a fully
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Takes the getContext-fix flag value; getContext returns null for a missing host context only
     * while this is false.
     */
    public boolean hasContextWrapper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the lock is taken only while the manager may still be null, and
        // the inner check keeps it to a single instance.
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
        // When the flag is true, a detached fragment keeps returning the wrapper from an earlier
        // attach.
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
        // Throws IllegalStateException when the stored wrapper belongs to a different activity, as
        // with a retained fragment attached to a new host.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        // Assigns the fragment's dependencies from the component, only once.
        if (!injected) {
            // Set before injecting so the duplicate block in onAttach(Context) skips.
            injected = true;
            ProgressInjector injector=(ProgressInjector)generatedComponent();

            // The cast throws ClassCastException unless the subclass is ProgressFragment.
            injector.injectProgressFragment((ProgressFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-aware wrapper so views inflated here can use this
        // fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        // Only the first call creates the wrapper; later calls keep it.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        // Same once-only injection as onAttach(Activity); the overload that runs first performs
        // it.
        if (!injected) {
            injected = true;
            ProgressInjector injector=(ProgressInjector)generatedComponent();

            injector.injectProgressFragment((ProgressFragment) this);
        }
    }
}
