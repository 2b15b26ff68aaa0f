/*
 * Adapts the static inflate method of OnboardingSplit5Binding into a three-argument Kotlin
 * function object. Callers can pass INFLATER wherever a (LayoutInflater, ViewGroup, Boolean) to
 * binding function is expected.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.engbright.R;

public final class OnboardingSplit5Inflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingSplit5Inflater INFLATER = new OnboardingSplit5Inflater(3, OnboardingSplit5Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/OnboardingSplit5Binding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        // Dereferences the inflater so that a null argument fails here with NullPointerException.
        layoutInflater.getClass();
        // Always inflates with attachToRoot false so the root view itself is returned; attaching
        // happens below, and only when the third argument is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_new_split_5, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        return OnboardingSplit5Binding.bind(inflate);
    }

    public OnboardingSplit5Inflater(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }
}
