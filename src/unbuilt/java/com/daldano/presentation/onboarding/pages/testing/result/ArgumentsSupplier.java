/*
 * Supplies a fragment's arguments bundle lazily, reading it when invoke is called rather than when
 * the supplier is built. It throws IllegalStateException naming the fragment when the bundle is
 * null, so missing navigation arguments fail loudly.
 */
package com.daldano.presentation.onboarding.pages.testing.result;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ArgumentsSupplier extends Lambda implements Function0<Bundle> {
    public final Fragment fragment;

    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
    }
}
