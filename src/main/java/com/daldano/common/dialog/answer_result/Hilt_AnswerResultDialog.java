/*
 * Supplies the Hilt wiring for the answer-result bottom dialog. On attach it wraps the host
 * context in a component-aware ContextWrapper, then builds the FragmentComponentManager only when
 * first needed and injects the dialog through AnswerResultDialogInjector. getContext and
 * onGetLayoutInflater hand out that wrapper, so lookups and inflated views resolve through the
 * fragment's component. ViewModel creation goes through Hilt's fragment factory. The injected flag
 * and the locked null checks keep injection and component creation to one pass per instance.
 */
package com.daldano.common.dialog.answer_result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.AnswerResultDialogInjector;
import app.core.BasePresenter;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.core.MvpView;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_AnswerResultDialog<V extends MvpView, P extends BasePresenter<?>>
        extends BaseMvpBottomDialogFragment<V, P> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context. It stays null until the first attach, and once set it is
     * kept for the life of the instance.
     */
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Read from the host context when the wrapper is built. While false, getContext returns null
     * whenever the fragment has no host context.
     */
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentManager() {
        // Only the first call builds the wrapper. A later attach to another activity is caught by
        // the check in onAttach(Activity) instead of quietly rebinding.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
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
        // With the flag false, a detached fragment yields null rather than the old wrapper. With
        // it true, the wrapper from an earlier attach is still returned.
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
        // Fails with the given message if the wrapper already exists but belongs to a different
        // activity than the one now attaching.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both onAttach overloads can run for a single attach, so this flag makes sure the
        // injector is called only once.
        if (!this.injected) {
            this.injected = true;
            AnswerResultDialogInjector injector = (AnswerResultDialogInjector) generatedComponent();
            // The cast through Object lets this generic base pass itself as AnswerResultDialog.
            // Any other subclass would fail here with ClassCastException.
            injector.injectAnswerResultDialog((AnswerResultDialog) (Object) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper so views inflated for the dialog
        // see the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            AnswerResultDialogInjector injector = (AnswerResultDialogInjector) generatedComponent();
            injector.injectAnswerResultDialog((AnswerResultDialog) (Object) this);
        }
    }
}
