/*
 * Adds component handling to the training fragment base. The component manager is built lazily
 * under a lock, and the host context is wrapped once, on first attach or first getContext. Both
 * attach callbacks run initializeComponentContext and then injectIfNeeded, which injects this
 * instance through TrainingInjector only once. The wrapped context, the cloned inflater and the
 * view model factory all point back to this fragment.
 */
package com.daldano.presentation.education;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.MvpView;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import app.core.TrainingInjector;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the training screen; same lazy component and context wrapping, plus injection through
 * TrainingInjector.
 */
public abstract class Hilt_TrainingFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Built on demand by generatedComponent; it is volatile so a thread that skips the lock still
     * sees a finished object.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * The binding inflater is passed through to BaseMvpFragment; the remaining fields get their
     * starting state here.
     */
    public Hilt_TrainingFragment(Function3 bindingInflater) {
        super(bindingInflater);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids locking on every call; the inner one, under the lock, makes
        // sure only one manager is ever assigned.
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
        // With no host context this returns null, except when the host's flag disables that, in
        // which case the existing wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory becomes the delegate of a factory bound to this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Fails the state check when a wrapper already exists but belongs to a different activity
        // than the one now attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapping this fragment instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken from the host once, when the wrapper is first made.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Sets the flag before casting and injecting, so a second call from the other attach overload
     * does nothing; the cast requires this object to be a TrainingFragment.
     */
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((TrainingInjector) this.generatedComponent()).injectTrainingFragment((TrainingFragment) this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // This overload skips the same-activity check done in the Activity overload.
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectIfNeeded();
    }
}
