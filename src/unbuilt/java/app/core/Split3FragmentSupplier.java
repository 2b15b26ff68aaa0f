/*
 * Zero-argument function bound to a split onboarding fragment. Kind 0 returns the fragment's
 * default CreationExtras with a creation callback from a NavigationFunctionRouter attached, and
 * any other kind returns the string resource great. Each invoke computes its result anew.
 */
package app.core;

import com.daldano.presentation.new_onboarding.split.split3.OnboardingSplit3Fragment;

import kotlin.jvm.functions.Function0;

public final class Split3FragmentSupplier implements Function0 {
    public final int kind;
    public final OnboardingSplit3Fragment fragment;

    public Split3FragmentSupplier(OnboardingSplit3Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        OnboardingSplit3Fragment fragment = this.fragment;
        switch (kind) {
            case 0:
                CreationExtras defaultViewModelCreationExtras = fragment.getDefaultViewModelCreationExtras();
                return ExtrasCallbacks.withCreationCallback(defaultViewModelCreationExtras, new NavigationFunctionRouter(25));
            default:
                return fragment.getString(com.engbright.R.string.great);
        }
    }
}
