/*
 * Connects a fragment to Hilt without injecting any fields into it: on the first attach its
 * component is only fetched and cast. Around that sit a component manager created lazily under a
 * lock, a context wrapper built once by ensureComponentContext, and a getContext that returns that
 * wrapper or null.
 */
package com.daldano.presentation.new_onboarding.info_screens.poll_start;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.new_onboarding.info_screens.NewOnboardingInfoPageFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.core.PollStartOnboardingComponent;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PollStartOnboardingFragment extends NewOnboardingInfoPageFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Stays null until generatedComponent first runs. Volatile makes the published reference
     * visible to threads that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixNeeded;
    public final Object componentLock;
    /**
     * Both onAttach overloads check and set this, so the component lookup runs once per instance
     * even if both are called.
     */
    public boolean injectionDone;

    public Hilt_PollStartOnboardingFragment() {
        super();
        this.contextFixNeeded = false;
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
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
        // Returns null while no host context exists unless the flag was set. When the flag was
        // set, the wrapper already exists, so ensureComponentContext below does nothing.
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
        // checkState passes when no wrapper exists yet or when the wrapper's activity is this same
        // activity. Any other activity throws IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The cast still throws ClassCastException if the component built for this fragment
            // does not implement PollStartOnboardingComponent.
            PollStartOnboardingComponent component = (PollStartOnboardingComponent) generatedComponent();
            // Nothing to inject; the component is only resolved.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater inflates views with a wrapper tied to this fragment rather than with
        // the bare inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, right after the wrapper is made, so later changes to the flag do not
            // affect this instance.
            this.contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            PollStartOnboardingComponent component = (PollStartOnboardingComponent) generatedComponent();
            // Nothing to inject; the component is only resolved.
            component.getClass();
        }
    }
}
