/*
 * Wraps OnboardingSelectLevelBinding.inflate as a three-argument Kotlin function object, shared
 * through one INSTANCE, for code that expects an inflate function.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates OnboardingSelectLevelBinding for the select-level page's Hilt base. */
public final class OnboardingSelectLevelBindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingSelectLevelBindingFactory INSTANCE = new OnboardingSelectLevelBindingFactory();

    private OnboardingSelectLevelBindingFactory() {
        super(3, OnboardingSelectLevelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/OnboardingSelectLevelBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        // The raw arguments are cast at call time: a wrong type throws ClassCastException, and a
        // null attach throws when unboxed.
        return OnboardingSelectLevelBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
