/*
 * Hooks TermsFragment into Hilt injection on top of BaseMvpFragment. The first attach wraps the
 * host context, lazily creates a FragmentComponentManager and injects the fragment through
 * TermsComponent once. After that, getContext and the layout inflater return the fragment-bound
 * wrapper. The wrapper, the manager and the injected flag are shared state, so the two onAttach
 * overloads never repeat each other's work.
 */
package com.daldano.presentation.terms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import app.core.BindingRoot;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.functions.Function3;
import app.core.TermsComponent;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_TermsFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {

    public ContextWrapper fragmentContextWrapper;

    /**
     * Volatile so threads that skip the lock still see a completely constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean disableGetContextFallback = false;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Passes the binding inflater through to BaseMvpFragment unchanged.
     */
    public Hilt_TermsFragment(Function3 bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check avoids locking on every call; the check inside the lock keeps racing
        // threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Mirrors a plain fragment by returning null when detached, unless the fallback is
        // disabled, in which case the wrapper is returned.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment must be re-attached to the same activity.
        Preconditions.checkState(
                fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        // Inject only on the first attach.
        if (!injected) {
            // Flipped before injection, so a second onAttach overload running on the same attach
            // will not inject again.
            injected = true;
            ((TermsComponent) generatedComponent()).injectTermsFragment((TermsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the fragment-bound wrapper, so inflated views resolve this
        // fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // Reads the base context through super; going through this class's getContext would
            // loop back into initContextWrapper.
            Context baseContext = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The base onAttach(Context) may already call onAttach(Activity), which can have done the
        // wrapping and injection below.
        super.onAttach(context);
        initContextWrapper();
        // Injection casts the component to TermsComponent and this to TermsFragment; a mismatch in
        // either throws ClassCastException.
        if (!injected) {
            injected = true;
            ((TermsComponent) generatedComponent()).injectTermsFragment((TermsFragment) this);
        }
    }
}
