/*
 * Gives the choose-words fragment a dependency component and the context wrapping its views and
 * view models use to reach it. generatedComponent builds a FragmentComponentManager once, under a
 * lock. initializeComponentContext wraps the host context once; both onAttach overloads call it
 * and then inject through ChooseWordsInjector. getContext, onGetLayoutInflater and the view model
 * factory each hand out objects tied to this fragment, so whatever they create resolves against
 * the same component.
 */
package com.daldano.presentation.choose_words;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.ChooseWordsInjector;
import kotlin.jvm.functions.Function3;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the choose-words screen that builds its own component lazily, wraps its context so
 * views can reach that component, and fills the presenter provider through ChooseWordsInjector on first
 * attach.
 */
public abstract class Hilt_ChooseWordsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, made on the first attach or getContext call and returned by
     * getContext from then on.
     */
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for creating componentManager; the volatile field lets the unlocked first check see a
     * fully built manager.
     */
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * The binding inflater goes to the base class unchanged, and the lock is created here so
     * generatedComponent always has one to synchronize on.
     */
    public Hilt_ChooseWordsFragment(Function3 bindingInflater) {
        super(bindingInflater);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked read skips locking once the manager exists, and
        // the second check inside the lock stops two racing threads from each building one.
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
        // Before attach, super.getContext() is null and null is returned, unless the flag read
        // from the host turns this off; in that case the cached wrapper is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models are created through this fragment's component,
        // with the base factory passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // A repeated attach must come from the same activity that the existing wrapper holds; a
        // different activity fails the state check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        // Both overloads can run for one attach, so the flag is set before the call and injection
        // happens once per fragment instance.
        if (!this.injected) {
            this.injected = true;
            ((ChooseWordsInjector) this.generatedComponent()).injectChooseWordsFragment((ChooseWordsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context that wraps this fragment, so views inflated for it
        // can find its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside the first wrapper creation, so later calls keep the first value.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // Unlike the Activity overload, this path does not check that the host matches an earlier
        // one.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ChooseWordsInjector) this.generatedComponent()).injectChooseWordsFragment((ChooseWordsFragment) this);
        }
    }
}
