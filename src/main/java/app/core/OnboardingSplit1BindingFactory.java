/*
 * Wraps OnboardingSplit1Binding.inflate as a three-argument Kotlin function object with one shared
 * INSTANCE. invoke casts its raw arguments, so a wrong type throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates OnboardingSplit1Binding for the first split page's Hilt base. */
public final class OnboardingSplit1BindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingSplit1BindingFactory INSTANCE = new OnboardingSplit1BindingFactory();

    private OnboardingSplit1BindingFactory() {
        // Arity, owner, name and JVM signature identify the referenced inflate for the function
        // reference.
        super(3, OnboardingSplit1Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/OnboardingSplit1Binding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        return OnboardingSplit1Binding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
