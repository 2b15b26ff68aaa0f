/*
 * Exposes SelectTopicsBinding.inflate as a shared Kotlin three-argument function object, so code
 * that expects a Function3 of inflater, parent and attach flag can create the binding through
 * INSTANCE.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates SelectTopicsBinding for the topics page's Hilt base. */
public final class OnboardingTopicsBindingFactory extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingTopicsBindingFactory INSTANCE = new OnboardingTopicsBindingFactory();

    private OnboardingTopicsBindingFactory() {
        // Arity 3, the owner class, the method name and the JVM signature describe the referenced
        // inflate method to Kotlin's function-reference machinery.
        super(3, SelectTopicsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/SelectTopicsBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        // Arguments arrive untyped, and each cast throws ClassCastException if a caller passes the
        // wrong type.
        return SelectTopicsBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
