/*
 * A zero-argument lambda whose id selects what it returns from the host activity of an
 * OnboardingSplit1Fragment. One class can thus supply the store, the creation extras and the
 * factory needed to obtain activity-scoped view models.
 */
package app.core;

import com.daldano.presentation.new_onboarding.split.split1.OnboardingSplit1Fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

public final class FragmentActivityProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final int id;
    public final OnboardingSplit1Fragment fragment;

    public FragmentActivityProvider(OnboardingSplit1Fragment onboardingSplit1Fragment, int i) {
        super(0);
        this.id = i;
        this.fragment = onboardingSplit1Fragment;
    }

    @Override
    public final Object invoke() {
        // Id 0 returns the activity's ViewModelStore, 1 its default CreationExtras and 2 its
        // default ViewModelProvider.Factory; any other id returns the fragment itself.
        // requireActivity throws IllegalStateException when the fragment is not attached, so ids 0
        // to 2 work only while it is attached.
        switch (this.id) {
            case 0:
                androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // getClass turns a null result into an immediate NullPointerException here, not
                // later at the caller.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                defaultViewModelCreationExtras.getClass();
                return defaultViewModelCreationExtras;
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                defaultViewModelProviderFactory.getClass();
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
