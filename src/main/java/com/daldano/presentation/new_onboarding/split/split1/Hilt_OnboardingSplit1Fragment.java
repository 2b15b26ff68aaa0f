/*
 * Hooks a fragment into Hilt. On its first attach, it asks this fragment's component to create a
 * text decorator and stores it on the concrete subclass. The component comes from a manager built
 * lazily under a lock. getContext returns a wrapper created once by ensureComponentContext, and a
 * re-attach checks that wrapper against the activity.
 */
package com.daldano.presentation.new_onboarding.split.split1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmFragment;

import app.core.BaseViewModel;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.OnboardingSplit1BindingFactory;
import app.core.OnboardingSplit1Component;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingSplit1Fragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in generatedComponent cannot observe a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixNeeded;
    public final Object componentLock;
    public boolean injectionDone;

    public Hilt_OnboardingSplit1Fragment() {
        super(OnboardingSplit1BindingFactory.INSTANCE);
        this.contextFixNeeded = false;
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, and the inner test ensures only one
        // manager is ever assigned.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null host context with a false flag gives null, which is the answer before the first
        // attach.
        if (super.getContext() == null) {
            if (!this.contextFixNeeded) {
                return null;
            }
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws IllegalStateException if the wrapper from an earlier attach belongs to a
        // different activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // The framework's onAttach(Context) may call the Activity overload, so this flag limits
        // createTextDecorator to one call per instance.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The cast throws ClassCastException unless the component built for this fragment
            // implements OnboardingSplit1Component.
            OnboardingSplit1Component component = (OnboardingSplit1Component) generatedComponent();
            ((OnboardingSplit1Fragment) this).textDecorator = component.createTextDecorator();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built from the host context only on the first call. The flag is read from the same
            // context right after.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            OnboardingSplit1Component component = (OnboardingSplit1Component) generatedComponent();
            ((OnboardingSplit1Fragment) this).textDecorator = component.createTextDecorator();
        }
    }
}
