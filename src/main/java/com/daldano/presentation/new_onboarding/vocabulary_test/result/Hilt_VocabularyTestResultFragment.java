/*
 * Sets up Hilt injection for the vocabulary test result fragment, sitting between BaseMvpFragment
 * and the concrete fragment. On attach, initComponentManager wraps the host context once, then
 * injectFragment asks generatedComponent for the component, casts it to
 * VocabularyTestResultInjector and injects this fragment. After that, getContext and
 * onGetLayoutInflater hand out component-aware contexts, and the injected flag limits injection to
 * one run per instance.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.VocabularyTestResultInjector;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_VocabularyTestResultFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public Hilt_VocabularyTestResultFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Wrapper around the host context, built once in initComponentManager; getContext returns it
     * in place of the raw context.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set from the getContext-fix flag, not from whether a wrapper exists; getContext uses it to
     * choose between null and the wrapper once the host context is gone.
     */
    public boolean hasContextWrapper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: only early callers take the lock, and the
        // inner check stops two threads that both saw null from creating two managers.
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
        // With the flag set, a detached fragment still gets the wrapper made on an earlier attach
        // instead of null.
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
        // Throws IllegalStateException when a wrapper already exists for a different activity, as
        // happens when a retained fragment is attached to a new host.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    // Assigns the fragment's dependencies from the component, only once.
    public final void injectFragment() {
        if (!injected) {
            // Set before injecting, so the other onAttach overload, which also calls this method,
            // skips injection.
            injected = true;
            VocabularyTestResultInjector injector=(VocabularyTestResultInjector)generatedComponent();

            // The cast throws ClassCastException unless the concrete class is
            // VocabularyTestResultFragment.
            VocabularyTestResultFragment fragment=(VocabularyTestResultFragment)this;
            injector.injectVocabularyTestResultFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same wrap-then-inject sequence as onAttach(Activity), without the activity check.
        this.initComponentManager();
        this.injectFragment();
    }
}
