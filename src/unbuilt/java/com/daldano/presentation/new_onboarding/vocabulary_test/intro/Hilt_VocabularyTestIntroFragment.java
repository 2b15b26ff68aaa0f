package com.daldano.presentation.new_onboarding.vocabulary_test.intro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import app.core.ContextChecks;
import app.core.FragmentComponentImpl;
import app.core.FragmentComponentManager;
import app.core.FragmentContextWrapper;
import app.core.GeneratedComponentManager;
import app.core.MvpView;
import app.core.Preconditions;
import app.core.RootHolder;
import app.core.VocabularyTestIntroFragment_GeneratedInjector;
import app.core.VocabularyTestIntroInflater;
import app.core.ViewModelFactories;
import app.core.ViewModelFactory;

/**
 * Base for the vocabulary test intro fragment: it provides a lazy component, wrapped context and
 * inflater, and injects the presenter provider and common dependency once.
 */
public abstract class Hilt_VocabularyTestIntroFragment<VB extends RootHolder, V extends MvpView, P extends BasePresenter> extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager {
    public FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean isHiltContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_VocabularyTestIntroFragment() {
        super(VocabularyTestIntroInflater.INSTANCE);
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, returns null rather than a wrapper around a missing context, unless a
        // Hilt context was seen.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeContext();

        return contextWrapper;
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeContext() {
        if (contextWrapper == null) {
            // The wrapper is set only on first use, so it keeps the first host context it saw.
            contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            isHiltContext = ContextChecks.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must find the same activity behind the existing wrapper, otherwise this
        // check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment resolve the fragment's wrapper, not the bare activity.
        return localInflater.cloneInContext(new FragmentContextWrapper(localInflater, this));
    }

    public final void injectFragment() {
        // Guard makes injection idempotent across both onAttach overloads.
        if (injected) {
            return;
        }
        // Set before building the component so re-entry cannot inject twice.
        injected = true;
        VocabularyTestIntroFragment_GeneratedInjector injector = (VocabularyTestIntroFragment_GeneratedInjector) generatedComponent();
        VocabularyTestIntroFragment fragment = (VocabularyTestIntroFragment) this;
        FragmentComponentImpl component = (FragmentComponentImpl) injector;
        fragment.presenterProvider = component.vocabularyTestIntroPresenterProvider;
        fragment.commonDependency = component.appComponent.commonDependency();
    }
}
