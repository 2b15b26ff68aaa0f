/*
 * Links the vocabulary-test program-creation fragment to Hilt. A fragment component is made lazily
 * and reused. The host context is exposed only as a Hilt context wrapper through getContext and
 * the layout inflater, and view models come from Hilt's default factory. Attaching first builds
 * the wrapper, then injects the concrete fragment a single time through the component's injector;
 * the wrapper, manager and injected flag are the state shared across these steps.
 */
package com.daldano.presentation.new_onboarding.vocabulary_test.create_program;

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
import app.core.VocabularyTestCreateProgramFragment_GeneratedInjector;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_VocabularyTestCreateProgramFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager built by another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copy of Hilt's fix-disabled flag; when true, getContext goes on returning the wrapper once
     * the host context is null.
     */
    public boolean isHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_VocabularyTestCreateProgramFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    /**
     * After the first call, every caller gets the component from the same manager.
     */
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

    @Override
    public final Context getContext() {
        // Both conditions must hold for null: no host context and the flag false.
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
        // Guards against a retained fragment: a wrapper from an earlier attach must belong to the
        // activity now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper before injection, as in the Activity overload; the repeated calls are no-ops if
        // that overload already ran.
        initializeContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void injectFragment() {
        if (injected) {
            return;
        }
        // Setting the flag first means a second attach returns early without touching the
        // component.
        injected = true;
        VocabularyTestCreateProgramFragment_GeneratedInjector injector = (VocabularyTestCreateProgramFragment_GeneratedInjector) generatedComponent();
        VocabularyTestCreateProgramFragment fragment = (VocabularyTestCreateProgramFragment) this;
        injector.injectVocabularyTestCreateProgramFragment(fragment);
    }
}
