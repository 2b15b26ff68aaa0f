/*
 * Wires the vocabulary-test intro fragment into Hilt. It creates a fragment component on first
 * need, returns a Hilt context wrapper instead of the raw host context from getContext and from
 * its layout inflater, and routes view model creation through Hilt's factory. On attach, the
 * wrapper is built and the VocabularyTestIntroFragment is then injected one time via
 * VocabularyTestIntroInjector.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.intro;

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
import app.core.VocabularyTestIntroInjector;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_VocabularyTestIntroFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    /**
     * Stays null until attach or a getContext call with a host context; afterwards nothing in this
     * class replaces it.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean isHiltContext = false;
    public final Object componentLock = new Object();
    /**
     * True from the start of the first injection; nothing here clears it.
     */
    public boolean injected = false;

    /**
     * bindingInflater goes straight to the base fragment unchanged.
     */
    public Hilt_VocabularyTestIntroFragment(Function3 bindingInflater) {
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
     * A detached fragment gets null here unless the fix flag was recorded as true, in which case
     * the earlier wrapper is returned.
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
     * Hilt's DefaultViewModelFactories receives the superclass default factory and returns the one
     * used for this fragment.
     */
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
        // With no wrapper yet this passes; otherwise the wrapper's activity must be the one being
        // attached, or the check throws.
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
        // The layout inflater is cloned with a Hilt wrapper as its context, so inflated views
        // resolve through this fragment's component.
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void injectFragment() {
        if (injected) {
            return;
        }
        injected = true;
        // The component must implement VocabularyTestIntroInjector and this must be a
        // VocabularyTestIntroFragment, or the casts throw ClassCastException.
        VocabularyTestIntroInjector injector = (VocabularyTestIntroInjector) generatedComponent();
        VocabularyTestIntroFragment fragment = (VocabularyTestIntroFragment) this;
        injector.injectVocabularyTestIntroFragment(fragment);
    }
}
