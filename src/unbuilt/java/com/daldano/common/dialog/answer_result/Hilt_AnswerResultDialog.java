package com.daldano.common.dialog.answer_result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpBottomDialogFragment;

import app.core.AnswerResultDialog_GeneratedInjector;
import app.core.AnswerResultPresenter;
import app.core.BasePresenter;
import app.core.Checks;
import app.core.ComponentHolder;
import app.core.FragmentBoundContext;
import app.core.FragmentComponentImpl;
import app.core.FragmentComponentSupplier;
import app.core.GetContextFix;
import app.core.MvpView;
import app.core.ViewModelFactories;
import app.core.ViewModelFactory;

/**
 * Base for the dialog that wires in the answer-result presenter; injection runs once, on the first
 * attach, whichever onAttach overload fires.
 */
public abstract class Hilt_AnswerResultDialog<V extends MvpView, P extends BasePresenter>
        extends BaseMvpBottomDialogFragment<V, P> implements ComponentHolder {
    public FragmentBoundContext componentManager;
    public volatile FragmentComponentSupplier generatedComponentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            // Wraps the raw host context once so later getContext calls and inflaters resolve
            // through this fragment.
            this.componentManager = new FragmentBoundContext(super.getContext(), this);
            this.disableGetContextFix = GetContextFix.isDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentManagerLock; the volatile field makes the unlocked first
        // read see a fully built supplier.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentSupplier(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the fix is on, returns null, like a plain fragment;
        // with the fix off, the cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentBoundContext currentContext = this.componentManager;
        // A second attach to a different activity fails here, since the cached wrapper still
        // points at the first host.
        Checks.checkState(currentContext == null || FragmentComponentSupplier.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The flag is set before the presenter is fetched, so the second onAttach overload does
        // not build a second presenter.
        if (!this.injected) {
            this.injected = true;
            AnswerResultDialog_GeneratedInjector injector = (AnswerResultDialog_GeneratedInjector) generatedComponent();
            ((AnswerResultDialog) this).presenter = (AnswerResultPresenter) ((FragmentComponentImpl) injector).answerResultPresenterProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the fragment-bound wrapper, so lookups from a view resolve to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new FragmentBoundContext(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            AnswerResultDialog_GeneratedInjector injector = (AnswerResultDialog_GeneratedInjector) generatedComponent();
            ((AnswerResultDialog) this).presenter = (AnswerResultPresenter) ((FragmentComponentImpl) injector).answerResultPresenterProvider.get();
        }
    }
}
