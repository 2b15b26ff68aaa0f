/*
 * Supplies, on each call, one of four objects chosen by kind: 0 gives the host activity's
 * ViewModelStore, 1 its default CreationExtras, 2 its default ViewModelProvider.Factory, and any
 * other value gives the fragment itself. The first three let a view model be looked up in the
 * activity's scope rather than the fragment's.
 */
package app.core;

import com.daldano.presentation.new_onboarding.select_level.OnboardingSelectLevelFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentViewModelSupplier extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int kind;
    public final OnboardingSelectLevelFragment fragment;

    public FragmentViewModelSupplier(OnboardingSelectLevelFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws if the fragment is not attached, so kinds 0 to 2 must be
                // invoked only while it is.
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return creationExtras;
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory viewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return viewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
