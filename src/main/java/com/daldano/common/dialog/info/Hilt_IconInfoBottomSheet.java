/*
 * Gives the icon-info bottom sheet the same context wrapping, inflater cloning and ViewModel
 * factory routing as the other dialog bases. Its attach callbacks, however, only build the wrapper
 * and mark the instance as handled; they never reach into the component. generatedComponent still
 * creates the FragmentComponentManager on first request, guarded by a lock. getContext returns the
 * wrapper built on attach, or null once detached unless the context fix is disabled.
 */
package com.daldano.common.dialog.info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_IconInfoBottomSheet<V extends MvpView, P extends BasePresenter<?>>
        extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach and kept afterwards. Both getContext and the attach check read it.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Decides whether getContext may return the wrapper after the host context is gone. It
     * defaults to false, so a detached sheet reports null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock. The inner check keeps concurrent
        // first calls from creating two managers.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentManager;
        // Fails if the sheet is being attached to an activity other than the one its existing
        // wrapper came from.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Nothing is injected: the sheet builds its presenter from its own arguments.
        this.injected = true;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that carries the fragment's component instead of the plain
        // host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Marks the instance as handled just as onAttach(Activity) does, so whichever overload
        // runs leaves the same state.
        this.injected = true;
    }
}
