/*
 * Adds Hilt injection to the paywall challenge fragment, between BaseMvpFragment and the concrete
 * PaywallChallengeFragment. Each onAttach overload calls initComponentManager to wrap the host
 * context once, then injectFragment. injectFragment takes the lazily built component and passes
 * this fragment to PaywallChallengeInjector. getContext and onGetLayoutInflater expose
 * component-aware contexts, and the injected flag keeps injection to a single pass.
 */
package com.daldano.presentation.paywalls.paywall_challenge;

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
import app.core.PaywallChallengeInjector;
import dagger.hilt.internal.Preconditions;
import app.core.BindingRoot;
import kotlin.jvm.functions.Function3;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PaywallChallengeFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    public Hilt_PaywallChallengeFragment(Function3 bindingInflater) {
        // Passes the binding inflater to BaseMvpFragment; component setup waits until attach.
        super(bindingInflater);
    }

    /**
     * Wrapper built once from the host context; getContext returns it instead of the host context
     * itself.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Holds the getContext-fix flag result, which getContext checks to decide between null and the
     * wrapper when there is no host context.
     */
    public boolean hasContextWrapper = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after the manager exists, calls skip the lock, and the inner
        // check keeps racing threads from each creating one.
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
        // Fails with IllegalStateException if a wrapper from an earlier attach points to another
        // activity, which happens to retained fragments.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a component-aware context through the cloned inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            // Guarded by the null check, so only the first attach's host context is wrapped.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    // Assigns the fragment's dependencies from the component, only once.
    public final void injectFragment() {
        if (!injected) {
            // Flipped first, so whichever onAttach overload runs second finds injection done.
            injected = true;
            PaywallChallengeInjector injector=(PaywallChallengeInjector)generatedComponent();

            // The cast throws ClassCastException for any subclass other than
            // PaywallChallengeFragment.
            PaywallChallengeFragment fragment=(PaywallChallengeFragment)this;
            injector.injectPaywallChallengeFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        this.injectFragment();
    }
}
