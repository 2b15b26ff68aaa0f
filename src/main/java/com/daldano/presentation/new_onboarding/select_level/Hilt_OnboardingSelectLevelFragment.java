/*
 * Hooks an MVVM fragment into Hilt. The constructor passes a binding factory up to the base class,
 * and the first attach fetches this fragment's component and stores its view-model factory on the
 * concrete subclass. The component comes from a manager created lazily under a lock. A context
 * wrapper built once by ensureComponentContext backs getContext and the attach check.
 */
package com.daldano.presentation.new_onboarding.select_level;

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
import app.core.OnboardingSelectLevelBindingFactory;
import app.core.OnboardingSelectLevelComponent;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OnboardingSelectLevelFragment<VB extends BindingRoot, VM extends BaseViewModel> extends BaseMvvmFragment<VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Read without the lock on the fast path, so it is volatile: a thread that skips the lock
     * still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextFixNeeded;
    public final Object componentLock;
    /**
     * False until the first onAttach. It is set before the component is read, so a nested call
     * from the other overload skips injection.
     */
    public boolean injectionDone;

    public Hilt_OnboardingSelectLevelFragment() {
        super(OnboardingSelectLevelBindingFactory.INSTANCE);
        this.contextFixNeeded = false;
        this.componentLock = new Object();
        this.injectionDone = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null test inside the lock; without it, two threads that both saw null
                // would each build a manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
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
        // Compares against the activity behind the existing wrapper. The first attach has no
        // wrapper yet and always passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // Both casts throw ClassCastException if the runtime class is not
            // OnboardingSelectLevelFragment or the component lacks this interface.
            OnboardingSelectLevelComponent component = (OnboardingSelectLevelComponent) generatedComponent();
            ((OnboardingSelectLevelFragment) this).viewModelFactory = component.viewModelFactory();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context with this fragment, so views are inflated under the
        // fragment's wrapper and not just the activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Only the first call builds the wrapper, and it wraps the host context of that
            // moment, for example the activity from the first attach.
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
            OnboardingSelectLevelComponent component = (OnboardingSelectLevelComponent) generatedComponent();
            ((OnboardingSelectLevelFragment) this).viewModelFactory = component.viewModelFactory();
        }
    }
}
