/*
 * Supplies Hilt wiring for the record-permission bottom dialog, which sits on the MVVM base and
 * receives its binding inflater from the constructor. Attach builds a component-aware context
 * wrapper and, on the first pass only, fetches the component and casts it to
 * RecordPermissionDialog_GeneratedInjector. getContext and onGetLayoutInflater expose that
 * wrapper. ViewModels asked for through the default factory are built by Hilt's fragment factory,
 * with the base factory as its fallback.
 */
package com.daldano.common.dialog.record_permission_dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvvmBottomDialogFragment;

import app.core.BaseViewModel;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.RecordPermissionDialogInflater;
import app.core.RecordPermissionDialog_GeneratedInjector;
import app.core.BindingRoot;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_RecordPermissionDialog<VB extends BindingRoot, VM extends BaseViewModel>
        extends BaseMvvmBottomDialogFragment<VB, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach from the host context and reused afterwards, including by getContext
     * and the inflater.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is fetched and cast once even when both
     * run for one attach.
     */
    public boolean injected = false;

    public Hilt_RecordPermissionDialog() {
        // Hands the base class the single RecordPermissionDialogInflater instance; subclasses
        // cannot choose another inflater through this constructor.
        super(RecordPermissionDialogInflater.INSTANCE);
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Runs only while no wrapper exists, so the flag below is read once, from the same
            // context the wrapper wraps.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    // Only reached by the first thread to take the lock while the manager is still
                    // null; later callers return through the volatile read.
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null for a detached dialog unless the context fix is disabled, in which case the
        // earlier wrapper is still handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can create ViewModels for this fragment; otherwise it falls back to the
        // base class's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentManager;
        // Fails with the given message if the existing wrapper belongs to a different activity
        // than the one attaching now.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Casting the component makes a component that does not implement the injector
            // interface fail with ClassCastException at attach time.
            RecordPermissionDialog_GeneratedInjector injector = (RecordPermissionDialog_GeneratedInjector) generatedComponent();
            RecordPermissionDialog dialog = (RecordPermissionDialog) this;
            // no members to inject; only the component is checked
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated for the dialog receive the component-aware wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            RecordPermissionDialog_GeneratedInjector injector = (RecordPermissionDialog_GeneratedInjector) generatedComponent();
            RecordPermissionDialog dialog = (RecordPermissionDialog) this;
            // no members to inject; only the component is checked
            injector.getClass();
        }
    }
}
