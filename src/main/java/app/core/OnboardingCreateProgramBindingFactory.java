/*
 * Wraps OnboardingBinding.inflate as a three-argument Kotlin function object with one shared
 * INSTANCE. Kotlin code can pass it wherever an (inflater, parent, attach) -> binding function is
 * expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates OnboardingBinding for the create-program page's Hilt base. */
public final class OnboardingCreateProgramBindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingCreateProgramBindingFactory INSTANCE = new OnboardingCreateProgramBindingFactory();

    private OnboardingCreateProgramBindingFactory() {
        // Arity, owner, name and JVM signature identify the referenced inflate, which the function
        // reference reports when it is compared or printed.
        super(3, OnboardingBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/OnboardingBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        return OnboardingBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
