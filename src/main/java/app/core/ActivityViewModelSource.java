/*
 * Gives a fragment access to its host activity's view-model machinery through one zero-argument
 * function. Mode 0 returns the activity's ViewModelStore, mode 1 its default CreationExtras, and
 * any other mode its default ViewModelProvider.Factory.
 */
package app.core;

import com.daldano.presentation.new_onboarding.NewOnboardingFragment;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int mode;
    public final NewOnboardingFragment fragment;

    public ActivityViewModelSource(NewOnboardingFragment fragment, int mode) {
        // The 0 passed to Lambda is the function's arity, which matches Function0's no-argument
        // invoke.
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // requireActivity throws IllegalStateException while the fragment is detached, so
                // invoke may only run while it is attached.
                androidx.lifecycle.ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            default:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
        }
    }
}
