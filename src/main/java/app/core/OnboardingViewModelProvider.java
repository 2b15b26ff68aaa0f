/*
 * A no-argument function object that supplies one view-model dependency from the activity hosting
 * an onboarding info page fragment. The variant fixed at construction chooses what it returns: the
 * activity's view model store, its default creation extras, or its default factory. Every branch
 * calls requireActivity, so invoking this before the fragment is attached throws.
 */
package app.core;

import com.daldano.presentation.new_onboarding.info_screens.NewOnboardingInfoPageFragment;

import kotlin.jvm.functions.Function0;

public final class OnboardingViewModelProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    // 0: view model store, 1: creation extras, otherwise: factory.
    public final int variant;
    public final NewOnboardingInfoPageFragment fragment;

    public OnboardingViewModelProvider(NewOnboardingInfoPageFragment newOnboardingInfoPageFragment, int i) {
        // Passing 0 to the Lambda superclass sets arity zero, matching Function0.
        super(0);
        this.variant = i;
        this.fragment = newOnboardingInfoPageFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // getClass() here only forces a NullPointerException if the store is null, before
                // the value is handed out.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            // Any variant other than 0 or 1, including negative values, returns the factory.
            default:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
        }
    }
}
