/*
 * Supplies the topic training fragment with a lazily built component and a host context wrapper
 * that refers back to it. A FragmentComponentManager is created once behind a lock and yields the
 * component. On attach, by either overload, the context wrapper is made if absent and
 * injectIfNeeded injects this instance through TopicTrainingInjector once. getContext, the layout
 * inflater and the view model factory all expose objects tied to this fragment.
 */
package com.daldano.presentation.education.topic;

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
import app.core.TopicTrainingInjector;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * VB, V and P pass straight to BaseMvpFragment; the component is exposed only as Object.
 */
public abstract class Hilt_TopicTrainingFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Created lazily by generatedComponent and volatile so the first unlocked read never sees a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Forwards the binding inflater to the base and sets up the lock and flags before any
     * lifecycle call.
     */
    public Hilt_TopicTrainingFragment(Function3 bindingInflater) {
        super(bindingInflater);
        this.disableGetContextFix = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed and once with it, so concurrent first calls
        // still produce one manager.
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
        // Returns null while detached unless the host flag disables this, in which case the cached
        // wrapper comes back.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so view models come from this fragment's component, with
        // the base factory as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Detects re-attachment to a different activity: the existing wrapper's activity has to be
        // the one passed in.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapping this fragment, which inflated views can
        // use to reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Fixed at the first wrapper creation; later calls leave it unchanged.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Flag first, then injection, so whichever attach overload runs second finds it set and skips;
     * the cast requires this to be a TopicTrainingFragment.
     */
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((TopicTrainingInjector) this.generatedComponent()).injectTopicTrainingFragment((TopicTrainingFragment) this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // No same-activity check on this path; it only ensures the wrapper exists and injects
        // once.
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectIfNeeded();
    }
}
