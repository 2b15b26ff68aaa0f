/*
 * Supplies a fragment's argument Bundle as a no-argument function for lazy nav-args loading,
 * throwing IllegalStateException when the fragment has no arguments.
 */
package com.daldano.presentation.trainings.repetition_intermediate;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import shared.Function0;
import shared.Lambda;

public final class RepetitionIntermediateFragment$FragmentArgumentsProvider extends Lambda<Bundle> implements Function0<Bundle> {
    public final Fragment fragment;

    public RepetitionIntermediateFragment$FragmentArgumentsProvider(Fragment fragment) {
        // Arity zero matches Function0, which takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        final Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return bundle;
    }
}
