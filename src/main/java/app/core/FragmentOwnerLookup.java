/*
 * Zero-argument lambda that, by index, supplies the hosting activity's ViewModelStore (0), default
 * creation extras (1) or default factory (2), so the view models this fragment obtains are scoped
 * to its activity; any other index returns the fragment itself.
 */
package app.core;

import com.daldano.presentation.new_onboarding.split.split4.OnboardingSplit4Fragment;

import kotlin.jvm.functions.Function0;

public final class FragmentOwnerLookup extends kotlin.jvm.internal.Lambda implements Function0 {
    public final OnboardingSplit4Fragment fragment;
    public final int index;

    public FragmentOwnerLookup(OnboardingSplit4Fragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this lambda must only run while it is.
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
            // Any index other than 0, 1 or 2, negative values included, lands here.
            default:
                return this.fragment;
        }
    }
}
