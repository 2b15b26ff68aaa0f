/*
 * Supplies the Hilt wiring for the support bottom dialog. Attaching wraps the host context in a
 * component-aware ContextWrapper, and the first attach fetches the lazily built component and
 * injects the dialog through SupportDialog_GeneratedInjector. After that, getContext and the
 * cloned layout inflater both expose the wrapper. The default ViewModel factory is routed through
 * Hilt's fragment factory. A lock around manager creation and the injected flag around injection
 * keep each step to a single run per instance.
 */
package com.daldano.common.dialog.support_dialog;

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
import app.core.SupportDialog_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SupportDialog<V extends MvpView, P extends BasePresenter<?>>
        extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager<Object> {
    /**
     * Created once from the host context; the activity check in onAttach(Activity) compares
     * against it.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Decides what getContext returns after detach. With the default false, the answer is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // The first call fixes the wrapper. Further calls leave both fields untouched even if
            // the host context has changed.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked volatile read serves every call after the first. The second check inside
        // the lock keeps racing first calls from building two managers.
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
            // A detached dialog yields null here unless the context fix is disabled.
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels come from Hilt's fragment factory, which falls back to the base class's own
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentManager;
        // Fails with the given message when an existing wrapper points at a different activity
        // than the one attaching.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag prevents a second injection when both onAttach overloads run for the same
        // attach.
        if (!this.injected) {
            this.injected = true;
            SupportDialog_GeneratedInjector injector = (SupportDialog_GeneratedInjector) generatedComponent();
            // The cast through Object lets this generic base pass itself as SupportDialog; a
            // different subclass would throw ClassCastException.
            injector.injectSupportDialog((SupportDialog) (Object) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the base inflater's settings while swapping in a context that carries the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            SupportDialog_GeneratedInjector injector = (SupportDialog_GeneratedInjector) generatedComponent();
            injector.injectSupportDialog((SupportDialog) (Object) this);
        }
    }
}
