/*
 * Zero-argument function bound to an onboarding time fragment; kind selects what invoke returns.
 * Kind 0 gives the hosting activity's ViewModelStore, 1 its default CreationExtras, 2 its default
 * ViewModelProvider.Factory, and any other kind gives the fragment itself. The first three take
 * their values from the activity rather than the fragment, so a view model created through them is
 * scoped to the activity.
 */
package app.core;

import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment;

import kotlin.jvm.functions.Function0;

public final class TimeFragmentSupplier extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int kind;
    public final OnboardingTimeFragment fragment;

    public TimeFragmentSupplier(OnboardingTimeFragment fragment, int kind) {
        // Arity zero tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        OnboardingTimeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so cases 0 to 2 need an attached fragment.
                androidx.lifecycle.ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return defaultViewModelCreationExtras;
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            default:
                return fragment;
        }
    }
}
