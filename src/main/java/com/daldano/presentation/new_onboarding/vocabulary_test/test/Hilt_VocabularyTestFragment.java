/*
 * Wires Hilt injection into the vocabulary test fragment, between BaseMvpFragment and the concrete
 * fragment. Either onAttach overload first builds a context wrapper through initComponentManager,
 * then calls injectFragment. injectFragment takes the lazily created component from
 * generatedComponent and passes this fragment to VocabularyTestInjector. The wrapper is what
 * getContext returns, and it backs the inflater clone, so inflated views see the fragment's
 * component.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.test;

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
import app.core.BindingRoot;
import app.core.VocabularyTestInjector;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VocabularyTestFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    /**
     * Hands the binding inflater to BaseMvpFragment; no component is built until attach or a
     * getContext call.
     */
    public Hilt_VocabularyTestFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Holds the getContext-fix flag result; when it is true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    public boolean hasContextWrapper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first null check skips the lock once the manager exists. The second check, made
        // under the lock, lets only one thread create it.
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
        // Fails with IllegalStateException if an earlier attach built a wrapper for another
        // activity, so a retained instance cannot silently keep a stale component.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component-aware wrapper, so views inflated here can reach
        // this fragment's bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        // Only the first call builds the wrapper, so later attaches reuse the one tied to the
        // first activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    // Assigns the fragment's dependencies from the component, only once.
    public final void injectFragment() {
        if (!injected) {
            // Flipped before injecting so a second attach callback does not inject twice.
            injected = true;
            VocabularyTestInjector injector = (VocabularyTestInjector) generatedComponent();
            // Throws ClassCastException if the subclass is not VocabularyTestFragment.
            VocabularyTestFragment fragment = (VocabularyTestFragment) this;
            injector.injectVocabularyTestFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.injectFragment();
    }
}
