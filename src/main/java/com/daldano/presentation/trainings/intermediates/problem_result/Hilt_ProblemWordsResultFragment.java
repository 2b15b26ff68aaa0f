/*
 * Adds injection support to the fragment that shows results for problem words. When it first
 * attaches, it wraps the host context, creates the component manager on demand and injects the
 * concrete ProblemWordsResultFragment a single time per instance. Both getContext and
 * onGetLayoutInflater return wrappers linked to this fragment, so anything resolved through them
 * finds its component. The attach callbacks must set the wrapper, the manager and the injected
 * flag before any other member relies on them.
 */
package com.daldano.presentation.trainings.intermediates.problem_result;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.daldano.presentation.base.BaseMvpFragment;

import app.core.BasePresenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.core.MvpView;
import app.core.ProblemWordsResultFragmentInjector;
import app.core.ProblemWordsResultInflater;
import app.core.BindingRoot;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ProblemWordsResultFragment<VB extends BindingRoot, V extends MvpView, P extends BasePresenter<?>>
        extends BaseMvpFragment<VB, V, P> implements GeneratedComponentManager<Object> {
    /**
     * Set once on the first attach and never reset here; getContext returns it afterwards.
     */
    public ContextWrapper componentContext;

    /**
     * Copied from the get-context fix flag; if true, the cached wrapper is still returned after
     * the base context is gone.
     */
    public boolean hasBaseContext = false;

    /**
     * Volatile so the lock-free read in generatedComponent cannot see a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Makes sure injection runs only once even if both onAttach overloads are invoked for one
     * attach.
     */
    public boolean injected = false;

    public Hilt_ProblemWordsResultFragment() {
        // The base fragment receives this screen's fixed binding inflater.
        super(ProblemWordsResultInflater.INSTANCE);
    }

    /**
     * Returns the generated component used for injection.
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked test is the fast path once the manager exists; the locked re-test keeps two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            // Needs the base context already set, which both onAttach overloads guarantee by
            // calling super before this.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, and the flag not keeping the wrapper, this returns null rather
        // than wrapping null.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater delegate = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around this fragment, so inflated views can look
        // up its component.
        return delegate.cloneInContext(FragmentComponentManager.createContextWrapper(delegate, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The flag is set before the casts and the injector call, so a repeat attach skips
        // injection; a cast fails if types differ.
        if (!injected) {
            injected = true;
            ((ProblemWordsResultFragmentInjector) generatedComponent()).injectProblemWordsResultFragment((ProblemWordsResultFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Rejects re-attaching one instance to a different activity once a wrapper has been
        // created for an earlier one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ProblemWordsResultFragmentInjector) generatedComponent()).injectProblemWordsResultFragment((ProblemWordsResultFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory so view models created without a given factory are
        // built through the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
